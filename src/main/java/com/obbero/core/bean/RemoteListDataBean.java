/*
 * Extends OnlinStudent with connection fields. One instance can describe a listed student (id,
 * name, photo, student) or a room join result (roomToken, userId, roomName), and fields a response
 * does not use stay null.
 */
package com.obbero.core.bean;

/**
 * 连麦列表的在线学生；连麦房间信息也用它返回(roomToken/userId/roomName)
 */
public class RemoteListDataBean extends OnlinStudent {
    public String student; // 正在连麦的学生 id
    public String roomToken;
    public String userId;
    public String roomName;

    public String getStudent() {
        return student;
    }

    /**
     * The only connection field with a setter, so it can be changed locally.
     */
    public void setStudent(String student) {
        this.student = student;
    }

    public String getRoomToken() {
        return roomToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getRoomName() {
        return roomName;
    }
}
