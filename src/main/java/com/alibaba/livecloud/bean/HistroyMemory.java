package com.alibaba.livecloud.bean;

import com.lidroid.xutils.db.annotation.Id;

/**
 * Per-key record of a watched course: the play position (ms, as text) and whether the trial of
 * the course has been used.
 */
public class HistroyMemory {
    /**
     * Primary key for the xUtils database table: user id + course id (+ a suffix per screen).
     */
    @Id
    private String key;
    private String duration;
    private boolean first;

    public void setKey(String key) {
        this.key = key;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
