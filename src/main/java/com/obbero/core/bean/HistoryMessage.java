/*
 * Holds one chat-room message, combining server fields with client-side display state. The public
 * fields, id through status, describe the message itself. The private fields plaStatus,
 * currentPosition, value, read and showTime are view state that other code changes through
 * setters. Every field is a String or a primitive, so Java serialization of the whole object needs
 * nothing more.
 */
package com.obbero.core.bean;

import java.io.Serializable;

/**
 * 聊天室的一条消息(历史消息或本地加入的消息)
 */
public class HistoryMessage implements Serializable {
    public String id;
    /**
     * A second identifier kept separately from id; neither one is checked for null or uniqueness
     * here.
     */
    public String msgidClient;
    public String msgType; // TEXT、AUDIO、PICTURE、CUSTOM ...
    public String attach; // 消息内容，语音、图片和自定义消息为 JSON
    public String fromAccount;
    public String fromNick;
    public String fromAvator;
    /**
     * Stored as text, so sorting or formatting by time needs parsing first.
     */
    public String msgTimestamp;
    /**
     * A new instance defaults to 0, which this convention reads as failed, so a locally added
     * message needs setStatus before it is shown.
     */
    public int status; // 发送状态：0 失败，1 已发送，2 发送中；服务器的历史消息为 1
    private int plaStatus; // 语音播放状态
    /**
     * A freshly built message starts at 0, not -1, so callers must set -1 explicitly to mark it as
     * not playing.
     */
    private int currentPosition; // 语音播放位置，-1 表示没有在播放
    /**
     * Starts at 0, so a new message reads as no progress until setValue runs.
     */
    private float value; // 上传进度(0~1)
    private boolean read;
    /**
     * Set from outside; nothing in this class derives it from msgTimestamp.
     */
    private boolean showTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgidClient() {
        return msgidClient;
    }

    public void setMsgidClient(String msgidClient) {
        this.msgidClient = msgidClient;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getFromNick() {
        return fromNick;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    public String getFromAvator() {
        return fromAvator;
    }

    public void setFromAvator(String fromAvator) {
        this.fromAvator = fromAvator;
    }

    public String getMsgTimestamp() {
        return msgTimestamp;
    }

    public void setMsgTimestamp(String msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPlaStatus() {
        return plaStatus;
    }

    public void setPlaStatus(int plaStatus) {
        this.plaStatus = plaStatus;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }
}
