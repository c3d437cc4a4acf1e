/*
 * Carries one flag that defaults to false, so a sender must call setShow(true) to report the panel
 * as shown.
 */
package com.obbero.core.bean;

/**
 * EventBus: 语音输入面板是否显示
 */
public class AudioInputStatus {
    private boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
