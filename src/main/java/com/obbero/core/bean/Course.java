/*
 * Holds one course as a flat set of String fields. Flags, amounts, counts and times all stay text,
 * so callers compare them as strings or parse them. Because it is Serializable, an instance can be
 * put whole into an Intent or Bundle. Only some fields have setters; the rest can be changed only
 * through the public fields.
 */
package com.obbero.core.bean;

import java.io.Serializable;

/**
 * 课程
 */
public class Course implements Serializable {
    public String id;
    public String appId; // 老师 id
    public String userName;
    public String photo; // 老师头像
    public String liveTopic;
    public String coverssAddress;
    public String liveWay; // 0 视频，1 语音
    /**
     * isVerticalScreen, isRecorded, isPay and the other is-prefixed fields are String flags, so a
     * check must compare text rather than test a boolean.
     */
    public String isVerticalScreen;
    public String isRecorded;
    /**
     * chatRoomId and roomId are separate values, each with its own setter, so one can be updated
     * without the other.
     */
    public String chatRoomId;
    public String roomId;
    public String roomRemark;
    /**
     * Three live addresses, one per named quality; the caller picks one, and nothing here falls
     * back when the chosen one is null.
     */
    public String liveAddress;
    public String liveAddress480p;
    public String liveAddress720p;
    public String videoAddress;
    /**
     * startTime and endTime are text; compare them only after parsing, since string order matches
     * time order only for a fixed-width format.
     */
    public String startTime;
    public String endTime;
    /**
     * chargeAmt is text; parse it before comparing it with zero or adding up prices.
     */
    public String chargeAmt;
    public String isPay;
    public String trySeeTime; // 试看秒数，"0" 不可试看
    public String isInviteCode;
    public String distribution;
    public String stuDisAmount;
    public String cleanScreenTime;
    public String clearTime;
    public String proTimeH5;
    public String courseGroup;
    public String courseType;
    public String adAddress;
    public String remark;
    public String targetUsers;
    public String isShowWare;
    /**
     * studyCount and visitCount are text counts; parse them before adding or sorting.
     */
    public String studyCount;
    public String visitCount;
    /**
     * hasConnectAuth and isCanConnect are separate flags with getters only, so they are set solely
     * through the public fields.
     */
    public String hasConnectAuth;
    public String isCanConnect;

    public String getId() {
        return id;
    }

    /**
     * id is one of ten fields with a setter, along with userName, liveTopic, coverssAddress,
     * isRecorded, chatRoomId, roomId, courseGroup, remark and targetUsers; the rest change only by
     * writing the public field.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLiveTopic() {
        return liveTopic;
    }

    public void setLiveTopic(String liveTopic) {
        this.liveTopic = liveTopic;
    }

    public String getCoverssAddress() {
        return coverssAddress;
    }

    public void setCoverssAddress(String coverssAddress) {
        this.coverssAddress = coverssAddress;
    }

    public String getLiveWay() {
        return liveWay;
    }

    public String getIsVerticalScreen() {
        return isVerticalScreen;
    }

    public String getIsRecorded() {
        return isRecorded;
    }

    public void setIsRecorded(String isRecorded) {
        this.isRecorded = isRecorded;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomRemark() {
        return roomRemark;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public String getLiveAddress480p() {
        return liveAddress480p;
    }

    public String getLiveAddress720p() {
        return liveAddress720p;
    }

    public String getVideoAddress() {
        return videoAddress;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getChargeAmt() {
        return chargeAmt;
    }

    public String getIsPay() {
        return isPay;
    }

    public String getTrySeeTime() {
        return trySeeTime;
    }

    public String getIsInviteCode() {
        return isInviteCode;
    }

    public String getDistribution() {
        return distribution;
    }

    public String getStuDisAmount() {
        return stuDisAmount;
    }

    public String getCleanScreenTime() {
        return cleanScreenTime;
    }

    public String getClearTime() {
        return clearTime;
    }

    public String getProTimeH5() {
        return proTimeH5;
    }

    public String getCourseGroup() {
        return courseGroup;
    }

    public void setCourseGroup(String courseGroup) {
        this.courseGroup = courseGroup;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getAdAddress() {
        return adAddress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTargetUsers() {
        return targetUsers;
    }

    public void setTargetUsers(String targetUsers) {
        this.targetUsers = targetUsers;
    }

    public String getIsShowWare() {
        return isShowWare;
    }

    public String getStudyCount() {
        return studyCount;
    }

    public String getVisitCount() {
        return visitCount;
    }

    public String getHasConnectAuth() {
        return hasConnectAuth;
    }

    public String getIsCanConnect() {
        return isCanConnect;
    }
}
