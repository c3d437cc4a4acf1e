/*
 * T is the payload type, chosen per call; code and message come from BaseResult.
 */
package com.obbero.core.bean;

/**
 * Envelope whose payload is one object under "data".
 */
public class BaseDataWrapperBean<T> extends BaseResult {
    public T data;

    public T getData() {
        return data;
    }
}
