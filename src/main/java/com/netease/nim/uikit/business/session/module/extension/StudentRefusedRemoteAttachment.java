/*
 * Student-refused signalling message: RemoteAttachment payload under
 * RC_LIVE_CONFERENCE_STUDENT_REFUSED.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 学生拒绝视频邀请
 */
public class StudentRefusedRemoteAttachment extends RemoteAttachment {

    public StudentRefusedRemoteAttachment() {
        super(CustomAttachmentType.RC_LIVE_CONFERENCE_STUDENT_REFUSED);
    }
}
