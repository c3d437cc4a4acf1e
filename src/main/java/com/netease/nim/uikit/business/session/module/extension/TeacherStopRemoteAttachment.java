/*
 * Teacher-stop signalling message: RemoteAttachment payload under RC_LIVE_CONFERENCE_MASTER_STOP.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 教师取消所有连麦
 */
public class TeacherStopRemoteAttachment extends RemoteAttachment {

    public TeacherStopRemoteAttachment() {
        super(CustomAttachmentType.RC_LIVE_CONFERENCE_MASTER_STOP);
    }
}
