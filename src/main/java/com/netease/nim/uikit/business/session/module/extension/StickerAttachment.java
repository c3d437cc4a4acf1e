/*
 * Sticker message whose JSON is kept and sent back unchanged.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 贴图
 */
public class StickerAttachment extends KeptDataAttachment {

    public StickerAttachment() {
        super(CustomAttachmentType.Sticker);
    }
}
