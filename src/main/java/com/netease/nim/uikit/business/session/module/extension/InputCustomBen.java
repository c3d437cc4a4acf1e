/*
 * Plain holder for the single value an input-in-progress message carries.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 正在输入
 */
public class InputCustomBen {
    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
