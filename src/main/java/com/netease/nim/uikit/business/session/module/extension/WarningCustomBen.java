/*
 * Plain holder for the warning text.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 警告内容
 */
public class WarningCustomBen {
    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
