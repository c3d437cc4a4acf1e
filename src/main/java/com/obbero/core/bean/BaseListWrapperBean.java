package com.obbero.core.bean;

import java.util.List;

/**
 * Envelope whose payload is a list under "data", with an optional extra value under "ext".
 */
public class BaseListWrapperBean<T> extends BaseResult {
    public List<T> data;
    public String ext;

    public List<T> getList() {
        return data;
    }
}
