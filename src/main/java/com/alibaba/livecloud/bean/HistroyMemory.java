/*
 * Database row keyed by a string that holds a play position as text and a first-visit flag; only
 * duration has a getter, so key and first are only written here.
 */
package com.alibaba.livecloud.bean;

import com.lidroid.xutils.db.annotation.Id;

/**
 * Per-key record of a course a user has been in (its row marks that the trial was used): the play
 * position (ms, as text) and whether it is still the first visit.
 */
public class HistroyMemory {
    /**
     * Primary key for the xUtils database table: user id + course id (+ a suffix per screen).
     */
    @Id
    private String key;
    /**
     * Kept as a String, so readers have to parse it back into milliseconds.
     */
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
