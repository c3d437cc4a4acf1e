/*
 * Teacher-close signalling message: RemoteAttachment payload under
 * RC_LIVE_CONFERENCE_MASTER_CLOSE.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 教师关闭视频邀请
 */
public class TeacherCloseRemoteAttachment extends RemoteAttachment {

    public TeacherCloseRemoteAttachment() {
        super(CustomAttachmentType.RC_LIVE_CONFERENCE_MASTER_CLOSE);
    }
}
