/*
 * Teacher-open signalling message: RemoteAttachment payload under RC_LIVE_CONFERENCE_MASTER_OPEN.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 教师发起音视频邀请
 */
public class TeacherOpenRemoteAttachment extends RemoteAttachment {

    public TeacherOpenRemoteAttachment() {
        super(CustomAttachmentType.RC_LIVE_CONFERENCE_MASTER_OPEN);
    }
}
