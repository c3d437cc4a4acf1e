/*
 * Shared base for every call-signalling message. parseData maps the JSON into a RemoteCustomBen,
 * and packData writes its four fields back under the same names. The constructor is
 * package-private, so only subclasses in this package fix the type code.
 */
package com.netease.nim.uikit.business.session.module.extension;

import com.alibaba.fastjson.JSONObject;
import com.obbero.core.utils.JsonUtilChain;

/**
 * 连麦信令（编号 50 到 61）共用的数据：谁发给谁，带发起人的头像和名字
 */
public abstract class RemoteAttachment extends CustomAttachment {
    private RemoteCustomBen data;

    RemoteAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = JsonUtilChain.json2Bean(data.toJSONString(), RemoteCustomBen.class);
    }

    @Override
    protected JSONObject packData() {
        // Each key is written even when its field is null; data itself must be set first or this
        // throws NullPointerException.
        JSONObject data = new JSONObject();
        data.put("userId", this.data.userId);
        data.put("toUserId", this.data.toUserId);
        data.put("avatar", this.data.avatar);
        data.put("name", this.data.name);
        return data;
    }

    public RemoteCustomBen getData() {
        return data;
    }

    public void setData(RemoteCustomBen data) {
        this.data = data;
    }
}
