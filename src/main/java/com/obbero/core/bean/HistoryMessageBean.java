/*
 * Response wrapper whose data list holds HistoryMessage entries; null until assigned.
 */
package com.obbero.core.bean;

import java.util.List;

/**
 * 聊天室历史消息
 */
public class HistoryMessageBean {
    public List<HistoryMessage> data;

    public List<HistoryMessage> getData() {
        return data;
    }
}
