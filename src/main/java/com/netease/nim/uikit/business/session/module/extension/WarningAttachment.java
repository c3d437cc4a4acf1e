/*
 * Carries a warning message: parseData turns the incoming JSON into a WarningCustomBen by way of a
 * JSON string, and packData writes only its value back under the key "value".
 */
package com.netease.nim.uikit.business.session.module.extension;

import com.alibaba.fastjson.JSONObject;
import com.obbero.core.utils.JsonUtilChain;

/**
 * 警告
 */
public class WarningAttachment extends CustomAttachment {
    private WarningCustomBen data;

    public WarningAttachment() {
        super(CustomAttachmentType.Warning);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = JsonUtilChain.json2Bean(data.toJSONString(), WarningCustomBen.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // data must be set by parseData or setData first, otherwise this throws
        // NullPointerException.
        data.put("value", this.data.value);
        return data;
    }

    public WarningCustomBen getData() {
        return data;
    }

    public void setData(WarningCustomBen data) {
        this.data = data;
    }
}
