/*
 * Holds the payload of a cancel-input custom message with type CancelInput (20), mapping its JSON
 * data to and from a CancelInputCustomBen.
 */
package com.netease.nim.uikit.business.session.module.extension;

import com.alibaba.fastjson.JSONObject;
import com.obbero.core.utils.JsonUtilChain;

/**
 * 取消输入
 */
public class CancelInputAttachment extends CustomAttachment {
    private CancelInputCustomBen data;

    public CancelInputAttachment() {
        super(CustomAttachmentType.CancelInput);
    }

    @Override
    protected void parseData(JSONObject data) {
        // The object is turned into a string and bound to the bean by JsonUtilChain.
        this.data = JsonUtilChain.json2Bean(data.toJSONString(), CancelInputCustomBen.class);

    }

    @Override
    protected JSONObject packData() {
        // Only the value field is written back, and the bean must be set before packing.
        JSONObject data = new JSONObject();
        data.put("value", this.data.value);

        return data;
    }


    /**
     * The getter and setter are named value but carry the whole bean.
     */
    public CancelInputCustomBen getValue() {
        return data;
    }

    public void setValue(CancelInputCustomBen data) {
        this.data = data;
    }

}
