/*
 * Teacher-apply signalling message: RemoteAttachment payload under
 * RC_LIVE_CONFERENCE_MASTER_APPLY.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 教师申请连麦
 */
public class TeacherApplyRemoteAttachment extends RemoteAttachment {

    public TeacherApplyRemoteAttachment() {
        super(CustomAttachmentType.RC_LIVE_CONFERENCE_MASTER_APPLY);
    }
}
