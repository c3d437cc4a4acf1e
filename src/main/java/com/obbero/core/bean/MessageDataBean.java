/*
 * Holds one message-list entry. Server fields are public with getters. status also has a setter so
 * the entry can be changed locally, and checked is a private selection flag.
 */
package com.obbero.core.bean;

/**
 * 消息列表的一条消息，type 决定点击后的跳转，tableId 为课程 id
 */
public class MessageDataBean {
    /**
     * A numeric long id, unlike the string ids in most beans here.
     */
    public long id;
    public int type;
    public String msgType;
    public String content;
    public String createTime;
    /**
     * Compared as text; only "0" has a meaning in this code.
     */
    public String status; // "0" 未读
    public String pushUrl;
    public String courseStatus;
    public String isSeriesCourse;
    public String tableId;
    public String teacherId;
    public String roomId;
    /**
     * Defaults to false, so entries start unselected.
     */
    private boolean checked; // 编辑模式下是否选中

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Changes only this object, for example replacing "0"; nothing here contacts the server.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getCourseStatus() {
        return courseStatus;
    }

    public String getIsSeriesCourse() {
        return isSeriesCourse;
    }

    public String getTableId() {
        return tableId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getRoomId() {
        return roomId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
