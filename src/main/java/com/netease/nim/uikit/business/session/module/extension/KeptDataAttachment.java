/*
 * parseData stores the received JSON object as is and packData hands that same object back, so
 * subclasses only choose the type code; before any parse, packData returns null.
 */
package com.netease.nim.uikit.business.session.module.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 应用不读其数据的消息：数据原样保存，原样发出
 */
abstract class KeptDataAttachment extends CustomAttachment {
    private JSONObject data;

    KeptDataAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = data;
    }

    @Override
    protected JSONObject packData() {
        return data;
    }
}
