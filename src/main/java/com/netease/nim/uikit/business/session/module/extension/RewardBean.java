/*
 * Both fields are strings; the setter for ids is named setId.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 打赏：ids 为礼物编号（1 掌声、2 小星星、3 么么哒、4 小博士），value 为学币数
 */
public class RewardBean {
    public String ids;
    public String value;

    public void setId(String ids) {
        this.ids = ids;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
