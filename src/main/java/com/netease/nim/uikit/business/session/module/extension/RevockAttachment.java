/*
 * Carries a recall message: parseData turns the incoming JSON into a nested RevockData, and
 * packData writes its msgidClient back under the same key. No setter exists, so data is only ever
 * filled by parsing.
 */
package com.netease.nim.uikit.business.session.module.extension;

import com.alibaba.fastjson.JSONObject;
import com.obbero.core.utils.JsonUtilChain;

/**
 * 撤销：msgidClient 为被撤回消息的客户端编号
 */
public class RevockAttachment extends CustomAttachment {
    private RevockData data;

    public RevockAttachment() {
        super(CustomAttachmentType.Revock);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = JsonUtilChain.json2Bean(data.toJSONString(), RevockData.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // Throws NullPointerException if data was never parsed.
        data.put("msgidClient", this.data.msgidClient);
        return data;
    }

    public RevockData getData() {
        return data;
    }

    /**
     * msgidClient is public for the JSON mapper but only has a getter for callers.
     */
    public static class RevockData {
        public String msgidClient;

        public String getMsgidClient() {
            return msgidClient;
        }
    }
}
