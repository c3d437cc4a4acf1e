/*
 * Plain holder for the page number, kept as a string.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 课件页码
 */
public class PageCustomBen {
    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
