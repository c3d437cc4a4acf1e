/*
 * Database row with only a string key; whether the row exists is the whole record.
 */
package com.alibaba.livecloud.bean;

import com.lidroid.xutils.db.annotation.Id;

/**
 * Marks that the teacher has started the voice course with this key (user id + course id + "1").
 */
public class VoiceStartMemory {
    @Id
    private String key;

    public void setKey(String key) {
        this.key = key;
    }
}
