/*
 * Event whose single flag is read by subscribers to decide visibility.
 */
package com.obbero.core.eventbus;

/**
 * 搜索状态隐藏或显示头部标题
 *
 */
public class SearchGoneTab {
    public boolean isGone;

    public SearchGoneTab(boolean isGone) {
        this.isGone = isGone;
    }
}
