/*
 * Payload of a clear-screen message, held in one public long.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 清屏：value 为清屏时刻（毫秒），早于它的消息不再显示
 */
public class ClearScreenCustomBen {
    public long value;
}
