/*
 * Student-accept signalling message: RemoteAttachment payload under
 * RC_LIVE_CONFERENCE_STUDENT_ACCEPT.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 学生接受视频邀请
 */
public class StudentAcceptRemoteAttachment extends RemoteAttachment {

    public StudentAcceptRemoteAttachment() {
        super(CustomAttachmentType.RC_LIVE_CONFERENCE_STUDENT_ACCEPT);
    }
}
