/*
 * Holds the payload of a clear-screen custom message with type Clear (18), mapping its JSON data
 * to and from a ClearScreenCustomBen.
 */
package com.netease.nim.uikit.business.session.module.extension;

import com.alibaba.fastjson.JSONObject;
import com.obbero.core.utils.JsonUtilChain;

/**
 * 清屏
 */
public class ClearScreenAttachment extends CustomAttachment {
    private ClearScreenCustomBen data;

    public ClearScreenAttachment() {
        super(CustomAttachmentType.Clear);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Only reached with non-null data, because fromJson checks first; a message without data
        // leaves this field null.
        this.data = JsonUtilChain.json2Bean(data.toJSONString(), ClearScreenCustomBen.class);

    }

    @Override
    protected JSONObject packData() {
        // Example: a bean whose value is v packs to {"value": v}, which toJson then wraps with
        // type 18.
        JSONObject data = new JSONObject();
        data.put("value", this.data.value);

        return data;
    }

    public ClearScreenCustomBen getData() {
        return data;
    }

    public void setData(ClearScreenCustomBen data) {
        this.data = data;
    }
}
