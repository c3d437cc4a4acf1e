/*
 * Holds one course's data as a mutable String-based bean much like SingleCourse: it has every
 * field of that class except timeStatus, and adds courseGroup, isInviteCode and newliveWay. The
 * two classes share no supertype, so moving data between them means copying field by field,
 * handling the three extra fields and the missing timeStatus by hand. Setters store values as
 * given and getters return them, and nothing is parsed or validated.
 */
package com.obbero.core.bean;

public class SingleCourse2 {
    private String joinCount;//参与人数
    private String coverssAddress;//封面地址
    /**
     * roomId and chatRoomId are separate identifiers held side by side, and the bean does not tie
     * one to the other.
     */
    private String roomId;//课程房间号
    private String visitCount;//浏览量
    private String liveTimeStatus;//已直播回播状态
    private String appId;
    /**
     * liveWay and newliveWay, declared further down, are independent fields, so setting one does
     * not change the other.
     */
    private String liveWay;
    private String chatRoomId;
    private String isManager;//是否为管理员
    private String startTime;//直播时间
    private String id;//课程id(无用)
    /**
     * Present here but not in SingleCourse, so a copy from SingleCourse leaves it null.
     */
    private String courseGroup;
    /**
     * Like trySeeTime and startTime this is text with no format fixed here, so compare such values
     * only after parsing them the same way.
     */
    private String cleanScreenTime;//强制闭屏时间
    private String trySeeTime;//试看时间
    /**
     * Stored as text, so callers must parse it before any arithmetic, and this class passes a null
     * or non-numeric value through untouched.
     */
    private String chargeAmt;//课程价格 单位：分
    private String isVerticalScreen;
    private String liveTopic;//课程标题
    private String managerId;

    public String getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(String joinCount) {
        this.joinCount = joinCount;
    }

    public String getCoverssAddress() {
        return coverssAddress;
    }

    public void setCoverssAddress(String coverssAddress) {
        this.coverssAddress = coverssAddress;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(String visitCount) {
        this.visitCount = visitCount;
    }

    public String getLiveTimeStatus() {
        return liveTimeStatus;
    }

    public void setLiveTimeStatus(String liveTimeStatus) {
        this.liveTimeStatus = liveTimeStatus;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getLiveWay() {
        return liveWay;
    }

    public void setLiveWay(String liveWay) {
        this.liveWay = liveWay;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getIsManager() {
        return isManager;
    }

    public void setIsManager(String isManager) {
        this.isManager = isManager;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseGroup() {
        return courseGroup;
    }

    public void setCourseGroup(String courseGroup) {
        this.courseGroup = courseGroup;
    }

    public String getCleanScreenTime() {
        return cleanScreenTime;
    }

    public void setCleanScreenTime(String cleanScreenTime) {
        this.cleanScreenTime = cleanScreenTime;
    }

    public String getTrySeeTime() {
        return trySeeTime;
    }

    public void setTrySeeTime(String trySeeTime) {
        this.trySeeTime = trySeeTime;
    }

    public String getChargeAmt() {
        return chargeAmt;
    }

    public void setChargeAmt(String chargeAmt) {
        this.chargeAmt = chargeAmt;
    }

    public String getIsVerticalScreen() {
        return isVerticalScreen;
    }

    public void setIsVerticalScreen(String isVerticalScreen) {
        this.isVerticalScreen = isVerticalScreen;
    }

    public String getLiveTopic() {
        return liveTopic;
    }

    public void setLiveTopic(String liveTopic) {
        this.liveTopic = liveTopic;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIsInviteCode() {
        return isInviteCode;
    }

    public void setIsInviteCode(String isInviteCode) {
        this.isInviteCode = isInviteCode;
    }

    public String getIsRecorded() {
        return isRecorded;
    }

    public void setIsRecorded(String isRecorded) {
        this.isRecorded = isRecorded;
    }

    public String getNewliveWay() {
        return newliveWay;
    }

    public void setNewliveWay(String newliveWay) {
        this.newliveWay = newliveWay;
    }

    /**
     * userName, isInviteCode, isRecorded and newliveWay are declared here among the accessors
     * rather than with the fields at the top, as are endTime, seriesChargeAmt, gagUserId,
     * msgCancelId and topId further down.
     */
    private String userName;
    /**
     * Another flag kept as a String rather than a boolean, so any check of it compares text, and
     * null means it was never set.
     */
    private String isInviteCode;
    private String isRecorded;//是否录制
    private String newliveWay;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    private String endTime;
    /**
     * Independent of chargeAmt, and nothing in the class relates the two prices.
     */
    private String seriesChargeAmt;

    public String getSeriesChargeAmt() {
        return seriesChargeAmt;
    }

    public void setSeriesChargeAmt(String seriesChargeAmt) {
        this.seriesChargeAmt = seriesChargeAmt;
    }

    public String getGagUserId() {
        return gagUserId;
    }

    public void setGagUserId(String gagUserId) {
        this.gagUserId = gagUserId;
    }

    private String gagUserId;
    private String msgCancelId;

    public String getMsgCancelId() {
        return msgCancelId;
    }

    public void setMsgCancelId(String msgCancelId) {
        this.msgCancelId = msgCancelId;
    }

    /**
     * A primitive int, so it reads 0 when unset, unlike the String fields, which read null.
     */
    private int topId;//顶置Id

    public int getTopId() {
        return topId;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }

}
