/*
 * A fresh instance has position 0 and a null uuid, so a sender reporting a stop must set -1
 * explicitly rather than rely on the defaults.
 */
package com.obbero.core.bean;

/**
 * EventBus: 正在播放的语音消息的位置和 msgidClient，-1/null 表示停止
 */
public class AudioPlayPosition {
    private int position;
    private String uuid;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
