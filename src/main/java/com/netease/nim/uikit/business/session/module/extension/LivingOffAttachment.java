/*
 * Holds the payload of a live-ended custom message with type LivingOff (9), mapping its JSON data
 * to and from a LivingOffCustomBen.
 */
package com.netease.nim.uikit.business.session.module.extension;

import com.alibaba.fastjson.JSONObject;
import com.obbero.core.utils.JsonUtilChain;

/**
 * 结束直播
 */
public class LivingOffAttachment extends CustomAttachment {
    private LivingOffCustomBen data;

    public LivingOffAttachment() {
        super(CustomAttachmentType.LivingOff);
    }

    @Override
    protected void parseData(JSONObject data) {
        // fromJson calls this only with non-null data; otherwise the bean stays null.
        this.data = JsonUtilChain.json2Bean(data.toJSONString(), LivingOffCustomBen.class);

    }

    @Override
    protected JSONObject packData() {
        // Only value is written, so the bean must be set before toJson runs.
        JSONObject data = new JSONObject();
        data.put("value", this.data.value);
        return data;
    }


    public LivingOffCustomBen getData() {
        return data;
    }

    public void setData(LivingOffCustomBen data) {
        this.data = data;
    }


}
