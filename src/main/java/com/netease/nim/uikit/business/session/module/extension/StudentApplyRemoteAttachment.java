/*
 * Student-apply signalling message: RemoteAttachment payload under
 * RC_LIVE_CONFERENCE_STUDENT_APPLY.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 学生申请连麦
 */
public class StudentApplyRemoteAttachment extends RemoteAttachment {

    public StudentApplyRemoteAttachment() {
        super(CustomAttachmentType.RC_LIVE_CONFERENCE_STUDENT_APPLY);
    }
}
