/*
 * Adds index as a string with a setter, so parse it before ordering numerically.
 */
package com.obbero.core.bean;

/**
 * 贡献榜前几名的用户，index 为名次
 */
public class ShowUser extends OnlinStudent {
    public String index;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
