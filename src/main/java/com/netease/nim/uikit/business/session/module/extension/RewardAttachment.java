/*
 * Carries a reward message: parseData turns the incoming JSON into a RewardBean, and packData
 * writes its ids and value back. data is public and has a setter but no getter, so readers use the
 * field directly.
 */
package com.netease.nim.uikit.business.session.module.extension;

import com.alibaba.fastjson.JSONObject;
import com.obbero.core.utils.JsonUtilChain;

/**
 * 打赏
 */
public class RewardAttachment extends CustomAttachment {
    public RewardBean data;

    public RewardAttachment() {
        super(CustomAttachmentType.Reward);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = JsonUtilChain.json2Bean(data.toJSONString(), RewardBean.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // data must be set by parseData or setData first, otherwise this throws
        // NullPointerException.
        data.put("ids", this.data.ids);
        data.put("value", this.data.value);
        return data;
    }

    public void setData(RewardBean data) {
        this.data = data;
    }
}
