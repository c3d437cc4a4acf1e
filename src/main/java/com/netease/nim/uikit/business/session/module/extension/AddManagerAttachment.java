/*
 * Carries the payload of an add-manager custom message with type AddManager (13). It converts
 * between the message's JSON data object and an AddManagerCustomBen that has value and name
 * fields.
 */
package com.netease.nim.uikit.business.session.module.extension;

import com.alibaba.fastjson.JSONObject;
import com.obbero.core.utils.JsonUtilChain;

/**
 * 设置成为管理员
 */
public class AddManagerAttachment extends CustomAttachment {
    private AddManagerCustomBen data;

    public AddManagerAttachment() {
        super(CustomAttachmentType.AddManager);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Serialises the object to a string and binds it to the bean with JsonUtilChain.
        this.data = JsonUtilChain.json2Bean(data.toJSONString(), AddManagerCustomBen.class);

    }

    @Override
    protected JSONObject packData() {
        // The bean must already be set, by parsing or by setData, before packing; only value and
        // name are written.
        JSONObject data = new JSONObject();
        data.put("value", this.data.value);
        data.put("name", this.data.name);
        return data;
    }

    public AddManagerCustomBen getData() {
        return data;
    }

    public void setData(AddManagerCustomBen data) {
        this.data = data;
    }

}
