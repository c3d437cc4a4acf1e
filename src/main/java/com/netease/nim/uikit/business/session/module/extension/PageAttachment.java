/*
 * Carries the courseware page-turn message: parseData turns the incoming JSON into a PageCustomBen
 * by way of a JSON string, and packData writes only its value back under the key "value".
 */
package com.netease.nim.uikit.business.session.module.extension;

import com.alibaba.fastjson.JSONObject;
import com.obbero.core.utils.JsonUtilChain;

/**
 * 课件翻页
 */
public class PageAttachment extends CustomAttachment {
    private PageCustomBen data;

    public PageAttachment() {
        super(CustomAttachmentType.Page);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = JsonUtilChain.json2Bean(data.toJSONString(), PageCustomBen.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // data must be set by parseData or setData beforehand, otherwise this throws
        // NullPointerException.
        data.put("value", this.data.value);
        return data;
    }

    public PageCustomBen getData() {
        return data;
    }

    public void setData(PageCustomBen data) {
        this.data = data;
    }
}
