/*
 * Holds the payload of an input custom message with type Input (19), mapping its JSON data to and
 * from an InputCustomBen.
 */
package com.netease.nim.uikit.business.session.module.extension;

import com.alibaba.fastjson.JSONObject;
import com.obbero.core.utils.JsonUtilChain;

/**
 * 正在输入
 */
public class InputAttachment extends CustomAttachment {
    private InputCustomBen data;

    public InputAttachment() {
        super(CustomAttachmentType.Input);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = JsonUtilChain.json2Bean(data.toJSONString(), InputCustomBen.class);

    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // Only value is packed, and the bean must already be set by parseData or setValue.
        data.put("value", this.data.value);

        return data;
    }


    /**
     * Returns the whole bean, despite the getter's name.
     */
    public InputCustomBen getValue() {
        return data;
    }

    public void setValue(InputCustomBen data) {
        this.data = data;
    }

}
