/*
 * Holds one message category row with public fields and getters only; tip is an int while the
 * other values stay strings.
 */
package com.obbero.core.bean;

/**
 * 消息分类：tip 为分类号，acount 为未读数
 */
public class NewAppMsgTypeInfoBean {
    public int tip;
    public String title;
    public String content;
    public String createTime;
    /**
     * Held as a string, so an empty or missing value must be handled before parsing it to a
     * number.
     */
    public String acount;

    public int getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAcount() {
        return acount;
    }
}
