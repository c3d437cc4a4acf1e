/*
 * Teacher-accept signalling message: RemoteAttachment payload under
 * RC_LIVE_CONFERENCE_MASTER_ACCEPT.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 教师接受连麦
 */
public class TeacherAcceptRemoteAttachment extends RemoteAttachment {

    public TeacherAcceptRemoteAttachment() {
        super(CustomAttachmentType.RC_LIVE_CONFERENCE_MASTER_ACCEPT);
    }
}
