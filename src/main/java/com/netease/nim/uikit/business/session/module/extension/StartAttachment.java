/*
 * Uses the Address type code; its JSON is kept unchanged.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 进入
 */
public class StartAttachment extends KeptDataAttachment {

    public StartAttachment() {
        super(CustomAttachmentType.Address);
    }
}
