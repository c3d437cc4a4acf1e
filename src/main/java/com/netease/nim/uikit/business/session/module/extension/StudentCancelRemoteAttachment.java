/*
 * Student-cancel signalling message: RemoteAttachment payload under
 * RC_LIVE_CONFERENCE_STUDENT_CANCEL.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 学生取消连麦
 */
public class StudentCancelRemoteAttachment extends RemoteAttachment {

    public StudentCancelRemoteAttachment() {
        super(CustomAttachmentType.RC_LIVE_CONFERENCE_STUDENT_CANCEL);
    }
}
