/*
 * Plain holder for the single value a live-on message carries.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 正在直播
 */
public class LivingOnCustomBen {
    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
