/*
 * getList returns the data field as it is, so it is null when the list was never set.
 */
package com.obbero.core.bean;

import java.util.List;

/**
 * Envelope whose payload is a list under "data" (the optional "ext" is BaseResult's).
 */
public class BaseListWrapperBean<T> extends BaseResult {
    public List<T> data;

    public List<T> getList() {
        return data;
    }
}
