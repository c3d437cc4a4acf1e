/*
 * Room-close message whose JSON passes through unchanged via KeptDataAttachment.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 直播间关闭
 */
public class RoomCloseAttachment extends KeptDataAttachment {

    public RoomCloseAttachment() {
        super(CustomAttachmentType.RoomClose);
    }
}
