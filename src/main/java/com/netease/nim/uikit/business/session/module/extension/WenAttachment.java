/*
 * Carries a question message: parseData turns the incoming JSON into a WenCustomBen, and packData
 * writes only its value back under the key "value".
 */
package com.netease.nim.uikit.business.session.module.extension;

import com.alibaba.fastjson.JSONObject;
import com.obbero.core.utils.JsonUtilChain;

/**
 * 提问（与 ComeInAttachement 同用编号 5）
 */
public class WenAttachment extends CustomAttachment {
    private WenCustomBen data;

    public WenAttachment() {
        super(CustomAttachmentType.Wen);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = JsonUtilChain.json2Bean(data.toJSONString(), WenCustomBen.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("value", this.data.value);
        return data;
    }

    /**
     * Despite the name, this returns the whole WenCustomBen, and setValue below replaces it.
     */
    public WenCustomBen getValue() {
        return data;
    }

    public void setValue(WenCustomBen data) {
        this.data = data;
    }
}
