/*
 * Carries a reply as two strings read straight from the JSON; fastjson's getString gives null for
 * an absent key. There are no setters, so both strings come only from parseData, and packData
 * writes both back even when null.
 */
package com.netease.nim.uikit.business.session.module.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 回复：显示为 "@nick value"
 */
public class ReplyAttachment extends CustomAttachment {
    private String nick;
    private String value;

    public ReplyAttachment() {
        super(CustomAttachmentType.Reply);
    }

    @Override
    protected void parseData(JSONObject data) {
        nick = data.getString("nick");
        value = data.getString("value");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("nick", nick);
        data.put("value", value);
        return data;
    }

    public String getNick() {
        return nick;
    }

    public String getValue() {
        return value;
    }
}
