/*
 * Event object with one boolean that defaults to false, meaning not playing.
 */
package com.obbero.core.bean;

/**
 * EventBus: 开始或暂停播放
 */
public class PlayEventBean {
    private boolean play;

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
