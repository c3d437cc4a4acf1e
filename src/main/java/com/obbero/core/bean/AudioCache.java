/*
 * key is the xUtils primary key and has only a setter. uuid is one string, so checking a single
 * message means splitting it on the comma.
 */
package com.obbero.core.bean;

import com.lidroid.xutils.db.annotation.Id;

/**
 * 已听过的语音消息，按 用户id+课程id 存一行(xUtils 数据库)
 * uuid holds the msgidClient of every heard voice message, joined by ",".
 */
public class AudioCache {
    @Id
    private String key;
    private String uuid;

    public void setKey(String key) {
        this.key = key;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
