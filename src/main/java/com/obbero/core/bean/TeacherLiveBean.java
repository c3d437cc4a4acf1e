/*
 * Carries the data for one teacher-side live session as a Serializable bean of String fields:
 * course and room identifiers, times, counts, sharing text, a push address and a token. Each field
 * has a plain getter and setter that store and return the value unchanged, so every field is null
 * until set. No serialVersionUID is declared, so Java derives one from the class structure, and
 * adding, removing or retyping a field changes it, after which older serialized instances fail to
 * read with InvalidClassException.
 */
package com.obbero.core.bean;

import java.io.Serializable;

public class TeacherLiveBean implements Serializable{
    /**
     * These fields have no access modifier, so any class in com.obbero.core.bean can read and write
     * them directly. Logic added to a setter does not cover those direct writes.
     */
    String courseId;
    String title;
    String userName;
    /**
     * poorTime and recoTime are Strings with no format fixed here, so any arithmetic on them needs
     * the caller to parse them first.
     */
    String poorTime;
    String startTime;
    String endTime;
    String joinCount;
    String coverssAddress;
    String shareTile;
    String shareContent;
    String shareAddress;
    String recoTime;
    String roomId;
    /**
     * StudentCourse also has a pushAddress field, but the two classes are unrelated, so values
     * must be copied between them by hand.
     */
    String pushAddress;
    String yunxinToken;
    String chatRoomId;
    String liveWay;
    String visitCount;
    public String getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(String visitCount) {
        this.visitCount = visitCount;
    }

    /**
     * The accessors follow the field name as spelled, so bean-style tools see a property named
     * shareTile, and renaming the field or its accessors changes that property name for any code
     * or mapping that relies on it.
     */
    public String getShareTile() {

        return shareTile;
    }

    public void setShareTile(String shareTile) {
        this.shareTile = shareTile;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareAddress() {
        return shareAddress;
    }

    public void setShareAddress(String shareAddress) {
        this.shareAddress = shareAddress;
    }

    public String getRecoTime() {
        return recoTime;
    }

    public void setRecoTime(String recoTime) {
        this.recoTime = recoTime;
    }

    public String getYunxinToken() {
        return yunxinToken;
    }

    public void setYunxinToken(String yunxinToken) {
        this.yunxinToken = yunxinToken;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getPushAddress() {
        return pushAddress;
    }

    public void setPushAddress(String pushAddress) {
        this.pushAddress = pushAddress;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getLiveWay() {
        return liveWay;
    }

    public void setLiveWay(String liveWay) {
        this.liveWay = liveWay;
    }

    public String getCoverssAddress() {
        return coverssAddress;
    }

    public void setCoverssAddress(String coverssAddress) {
        this.coverssAddress = coverssAddress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(String joinCount) {
        this.joinCount = joinCount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPoorTime() {
        return poorTime;
    }

    public void setPoorTime(String poorTime) {
        this.poorTime = poorTime;
    }


    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
