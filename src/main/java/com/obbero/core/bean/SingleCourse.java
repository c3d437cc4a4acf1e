/*
 * Holds one course's data as a mutable bean of mostly String fields, each with a getter and
 * setter: room and chat room identifiers, times, prices, counts and status flags. No method
 * converts or validates anything, so numeric and flag fields stay text and are null until set,
 * while topId is an int. The class does not implement Serializable, so Java serialization of an
 * instance throws NotSerializableException.
 */
package com.obbero.core.bean;

public class SingleCourse {
    private String appId;
    private String chargeAmt;
    private String chatRoomId;
    private String coverssAddress;
    private String id;
    private String isManager;
    private String isRecorded;
    private String isVerticalScreen;
    private String joinCount;
    private String liveTimeStatus;
    private String liveTopic;
    private String liveWay;
    private String managerId;
    private String roomId;
    private String startTime;
    /**
     * timeStatus sits beside liveTimeStatus as a separate field, and nothing links the two, so
     * updating one leaves the other as it was.
     */
    private String timeStatus;
    private String trySeeTime;
    private String userName;
    private String visitCount;

    /**
     * topId is a primitive, so an unset value reads back as 0 rather than null, and code that
     * treats 0 as a real id cannot tell it from a missing one.
     */
    private int topId;
    public int getTopId() {
        return topId;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIsManager() {
        return isManager;
    }

    public void setIsManager(String isManager) {
        this.isManager = isManager;
    }

    public String getTrySeeTime() {
        return trySeeTime;
    }

    public void setTrySeeTime(String trySeeTime) {
        this.trySeeTime = trySeeTime;
    }

    public String getIsRecorded() {
        return isRecorded;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this qualifier;
     * renaming the parameter to isRecorded without adding this would assign the parameter to
     * itself and leave the field unchanged.
     */
    public void setIsRecorded(String recorded) {
        isRecorded = recorded;
    }

    public String getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(String visitCount) {
        this.visitCount = visitCount;
    }

    public String getChargeAmt() {
        return chargeAmt;
    }

    public void setChargeAmt(String chargeAmt) {
        this.chargeAmt = chargeAmt;
    }

    public String getLiveTopic() {
        return liveTopic;
    }

    public void setLiveTopic(String liveTopic) {
        this.liveTopic = liveTopic;
    }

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

    public String getLiveWay() {
        return liveWay;
    }

    public void setLiveWay(String liveWay) {
        this.liveWay = liveWay;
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

    public String getTimeStatus() {
        return timeStatus;
    }

    public void setTimeStatus(String timeStatus) {
        this.timeStatus = timeStatus;
    }

    public String getLiveTimeStatus() {
        return liveTimeStatus;
    }

    public void setLiveTimeStatus(String liveTimeStatus) {
        this.liveTimeStatus = liveTimeStatus;
    }

    public String getIsVerticalScreen() {
        return isVerticalScreen;
    }

    public void setIsVerticalScreen(String isVerticalScreen) {
        this.isVerticalScreen = isVerticalScreen;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * endTime, gagUserId, cleanScreenTime, seriesChargeAmt and msgCancelId are declared among the
     * accessors rather than with the fields at the top, so search the whole class before adding a
     * field that may already exist.
     */
    private String endTime;

    public String getGagUserId() {
        return gagUserId;
    }

    public void setGagUserId(String gagUserId) {
        this.gagUserId = gagUserId;
    }

    private String gagUserId;

    public String getCleanScreenTime() {
        return cleanScreenTime;
    }

    public void setCleanScreenTime(String cleanScreenTime) {
        this.cleanScreenTime = cleanScreenTime;
    }

    /**
     * Kept as a String like startTime and endTime, and nothing here fixes its format, so any
     * comparison with those times must parse all of them the same way.
     */
    private String cleanScreenTime;//强制闭屏时间

    /**
     * A second price beside chargeAmt; the class keeps the two independent and never derives one
     * from the other.
     */
    public String getSeriesChargeAmt() {
        return seriesChargeAmt;
    }

    public void setSeriesChargeAmt(String seriesChargeAmt) {
        this.seriesChargeAmt = seriesChargeAmt;
    }

    private String seriesChargeAmt;

     private String msgCancelId;

    public String getMsgCancelId() {
        return msgCancelId;
    }

    public void setMsgCancelId(String msgCancelId) {
        this.msgCancelId = msgCancelId;
    }

}
