/*
 * Wraps the response's data list of MatterBarrage items, read through getData.
 */
package com.obbero.core.bean;

import java.util.List;

/**
 * 弹幕列表
 */
public class MBBean {
    public List<MatterBarrage> data;

    public List<MatterBarrage> getData() {
        return data;
    }
}
