/*
 * Only code has a getter; message and ext are reachable only as public fields.
 */
package com.obbero.core.bean;

/**
 * Envelope of every REST answer: code "000000" is success, any other code comes with a message.
 */
public class BaseResult {
    public String code;
    public String message;
    public String ext;

    public String getCode() {
        return code;
    }
}
