package com.obbero.core.bean;

/**
 * 老师的消息，与历史消息同一格式
 */
public class TeaMessageBean extends HistoryMessageBean {
}
