/*
 * Plain holder for the single value a live-ended message carries.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 结束直播
 */
public class LivingOffCustomBen {
    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
