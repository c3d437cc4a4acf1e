/*
 * Fallback attachment for unrecognised type numbers. It keeps the incoming data as a JSON string
 * and parses that string back into an object when packed.
 */
package com.netease.nim.uikit.business.session.module.extension;

import com.alibaba.fastjson.JSONObject;

public class DefaultCustomAttachment extends CustomAttachment {
    private String content;

    public DefaultCustomAttachment() {
        // The type is fixed at 0, whatever number arrived in the JSON.
        super(0);
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.toJSONString();
    }

    @Override
    protected JSONObject packData() {
        // If content is not valid JSON, the parse error is swallowed and null is returned, so
        // CustomAttachParser.packData leaves out the data key.
        JSONObject object = null;
        try {
            object = JSONObject.parseObject(content);
        } catch (Exception e) {

        }
        return object;
    }

    public String getContent() {
        return content;
    }
}
