/*
 * Custom attachment with a fixed type of 5, the same number as Wen. It logs whatever data it
 * receives and packs an empty object.
 */
package com.netease.nim.uikit.business.session.module.extension;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;

public class ComeInAttachement extends CustomAttachment {
    ComeInAttachement(int type) {
        super(5);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Logs the raw data at error level and stores nothing from it.
        Log.e("comeindata",data.toString());
    }

    @Override
    protected JSONObject packData() {
        return new JSONObject();
    }
}
