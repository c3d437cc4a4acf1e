/*
 * The constructor fixes the type code and hands the received data to fromJson straight away.
 */
package com.netease.nim.uikit.business.session.module.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 阅后即焚：由收到的数据直接构造
 */
public class SnapChatAttachment extends KeptDataAttachment {

    public SnapChatAttachment(JSONObject data) {
        super(CustomAttachmentType.SnapChat);
        fromJson(data);
    }
}
