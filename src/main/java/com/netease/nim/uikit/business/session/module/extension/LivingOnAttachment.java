/*
 * Carries the live-on message: parseData turns the incoming JSON into a LivingOnCustomBen by way
 * of a JSON string, and packData writes only that bean's value back under the key "value".
 */
package com.netease.nim.uikit.business.session.module.extension;

import com.alibaba.fastjson.JSONObject;
import com.obbero.core.utils.JsonUtilChain;

/**
 * 正在直播中
 */
public class LivingOnAttachment extends CustomAttachment {
    private LivingOnCustomBen data;

    public LivingOnAttachment() {
        super(CustomAttachmentType.LivingOn);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = JsonUtilChain.json2Bean(data.toJSONString(), LivingOnCustomBen.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // data must already be set by parseData or setData; if it is null this line throws
        // NullPointerException.
        data.put("value", this.data.value);
        return data;
    }

    public LivingOnCustomBen getData() {
        return data;
    }

    public void setData(LivingOnCustomBen data) {
        this.data = data;
    }
}
