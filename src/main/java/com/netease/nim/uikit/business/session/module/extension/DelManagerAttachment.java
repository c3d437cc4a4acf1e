/*
 * Carries the payload of a remove-manager custom message with type DelManager (14). It maps the
 * message's JSON data to and from a DelManagerCustomBen that has value and name fields.
 */
package com.netease.nim.uikit.business.session.module.extension;

import com.alibaba.fastjson.JSONObject;
import com.obbero.core.utils.JsonUtilChain;

/**
 * 删除管理员
 */
public class DelManagerAttachment extends CustomAttachment {
    private DelManagerCustomBen data;

    public DelManagerAttachment() {
        super(CustomAttachmentType.DelManager);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Uses the same string round-trip through JsonUtilChain as the other bean-backed
        // attachments.
        this.data = JsonUtilChain.json2Bean(data.toJSONString(), DelManagerCustomBen.class);

    }

    @Override
    protected JSONObject packData() {
        // The bean must be set before packing; value and then name are written.
        JSONObject data = new JSONObject();
        data.put("value", this.data.value);

        data.put("name", this.data.name);
        return data;
    }

    public DelManagerCustomBen getData() {
        return data;
    }

    public void setData(DelManagerCustomBen data) {
        this.data = data;
    }
}
