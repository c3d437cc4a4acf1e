/*
 * One record whose create_time and amount stay raw strings with no parsing.
 */
package com.obbero.core.bean;

/**
 * 枣币兑换记录
 */
public class MyExchangeListBean {
    public String create_time;
    public String amount;

    public String getCreate_time() {
        return create_time;
    }

    public String getAmount() {
        return amount;
    }
}
