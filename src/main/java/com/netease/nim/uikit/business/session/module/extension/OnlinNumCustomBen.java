/*
 * Plain holder for the online-count value, kept as a string.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 在线人数
 */
public class OnlinNumCustomBen {
    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
