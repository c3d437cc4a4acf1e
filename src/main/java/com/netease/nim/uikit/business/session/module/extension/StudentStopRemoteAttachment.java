/*
 * Student-stop signalling message: RemoteAttachment payload under RC_LIVE_CONFERENCE_STUDENT_STOP.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 学生取消所有连麦
 */
public class StudentStopRemoteAttachment extends RemoteAttachment {

    public StudentStopRemoteAttachment() {
        super(CustomAttachmentType.RC_LIVE_CONFERENCE_STUDENT_STOP);
    }
}
