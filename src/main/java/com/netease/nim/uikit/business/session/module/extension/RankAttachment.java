/*
 * Carries the reward-ranking message: parseData turns the incoming JSON into a RankData whose
 * value is a list of RankUser, and packData puts that list back under "value". No setter exists,
 * so data is only ever filled by parsing.
 */
package com.netease.nim.uikit.business.session.module.extension;

import com.alibaba.fastjson.JSONObject;
import com.obbero.core.utils.JsonUtilChain;

import java.util.List;

/**
 * 排名变化：value 为新的打赏排行
 */
public class RankAttachment extends CustomAttachment {
    private RankData data;

    public RankAttachment() {
        super(CustomAttachmentType.Rank);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = JsonUtilChain.json2Bean(data.toJSONString(), RankData.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // The list object itself goes into the JSONObject, which fastjson serialises together with
        // its RankUser entries.
        data.put("value", this.data.value);
        return data;
    }

    public RankData getData() {
        return data;
    }

    public static class RankData {
        public List<RankUser> value;

        public List<RankUser> getValue() {
            return value;
        }
    }
}
