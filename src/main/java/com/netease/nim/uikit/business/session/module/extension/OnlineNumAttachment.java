/*
 * Carries the online-count message: parseData turns the incoming JSON into an OnlinNumCustomBen by
 * way of a JSON string, and packData writes only its value back under the key "value".
 */
package com.netease.nim.uikit.business.session.module.extension;

import com.alibaba.fastjson.JSONObject;
import com.obbero.core.utils.JsonUtilChain;

/**
 * 在线人数
 */
public class OnlineNumAttachment extends CustomAttachment {
    private OnlinNumCustomBen data;

    public OnlineNumAttachment() {
        super(CustomAttachmentType.OnlinNum);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = JsonUtilChain.json2Bean(data.toJSONString(), OnlinNumCustomBen.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // Any JSON key other than value is lost on a round trip, and data must be set first or
        // this throws NullPointerException.
        data.put("value", this.data.value);
        return data;
    }

    public OnlinNumCustomBen getData() {
        return data;
    }

    public void setData(OnlinNumCustomBen data) {
        this.data = data;
    }
}
