/*
 * Response wrapper with no logic, holding a status code and message beside the list of MyAttention
 * rooms.
 */
package com.obbero.mine.fragment.bean;

import java.util.List;

/**
 * A page of followed live rooms.
 */
public class MyAttentionList {

    private String code;
    private String message;
    /**
     * Null until set; getData returns this same list, not a copy.
     */
    private List<MyAttention> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<MyAttention> getData() {
        return data;
    }

    public void setData(List<MyAttention> data) {
        this.data = data;
    }
}
