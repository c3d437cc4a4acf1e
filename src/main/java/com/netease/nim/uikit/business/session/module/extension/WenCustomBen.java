/*
 * Plain holder for the question text.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 提问内容
 */
public class WenCustomBen {
    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
