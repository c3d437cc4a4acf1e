/*
 * Every field is a String, including amount, so ranking by contribution means parsing amount
 * first.
 */
package com.obbero.core.bean;

/**
 * 贡献榜的一位用户，amount 为贡献的学币
 */
public class Contribution {
    public String name;
    public String photo;
    public String amount;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getAmount() {
        return amount;
    }
}
