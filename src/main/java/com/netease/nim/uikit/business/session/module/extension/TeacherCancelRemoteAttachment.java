/*
 * Teacher-cancel signalling message: RemoteAttachment payload under
 * RC_LIVE_CONFERENCE_MASTER_CANCEL.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 教师取消连麦
 */
public class TeacherCancelRemoteAttachment extends RemoteAttachment {

    public TeacherCancelRemoteAttachment() {
        super(CustomAttachmentType.RC_LIVE_CONFERENCE_MASTER_CANCEL);
    }
}
