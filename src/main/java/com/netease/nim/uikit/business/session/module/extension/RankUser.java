/*
 * One ranking entry; index is kept as a string, as received.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 打赏排行中的一位用户
 */
public class RankUser {
    public String id;
    public String name;
    public String photo;
    public String index;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getIndex() {
        return index;
    }
}
