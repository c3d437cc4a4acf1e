/*
 * Plain holder for the single value a cancel-input message carries.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 取消输入
 */
public class CancelInputCustomBen {
    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
