/*
 * Carries the earnings message: parseData turns the incoming JSON into a nested ProfitData, and
 * packData writes its value back under the key "value". No setter exists, so data is only ever
 * filled by parsing.
 */
package com.netease.nim.uikit.business.session.module.extension;

import com.alibaba.fastjson.JSONObject;
import com.obbero.core.utils.JsonUtilChain;

/**
 * 获得打赏：value 为老师的学币收益
 */
public class ProfitAttachment extends CustomAttachment {
    private ProfitData data;

    public ProfitAttachment() {
        super(CustomAttachmentType.Profit);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = JsonUtilChain.json2Bean(data.toJSONString(), ProfitData.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // Throws NullPointerException if called before parseData has filled data.
        data.put("value", this.data.value);
        return data;
    }

    public ProfitData getData() {
        return data;
    }

    /**
     * Read-only to callers: value is public for the JSON mapper, but only a getter is offered.
     */
    public static class ProfitData {
        public String value;

        public String getValue() {
            return value;
        }
    }
}
