/*
 * A single-field balance holder; zb stays a String, so a caller must parse it before any
 * arithmetic.
 */
package com.obbero.core.bean;

/**
 * 账户余额
 */
public class AccountBalanceBean {
    public String zb; // 枣币

    public String getZb() {
        return zb;
    }
}
