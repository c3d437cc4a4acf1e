/*
 * Teacher-refused signalling message: RemoteAttachment payload under
 * RC_LIVE_CONFERENCE_MASTER_REFUSED.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 教师拒绝连麦
 */
public class TeacherRefusedRemoteAttachment extends RemoteAttachment {

    public TeacherRefusedRemoteAttachment() {
        super(CustomAttachmentType.RC_LIVE_CONFERENCE_MASTER_REFUSED);
    }
}
