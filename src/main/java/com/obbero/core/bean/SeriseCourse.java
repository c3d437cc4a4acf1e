/*
 * Describes one series course as a large mutable bean of String fields covering pricing, streaming
 * addresses, room and chat identifiers, schedule, enrolment and payment state. Each field has a
 * plain getter and setter with no checks. The class is Serializable, and since every field is a
 * String, which is itself Serializable, no field blocks writing an instance out. No
 * serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * retyping a field changes that value, and bytes written before the change then fail to
 * deserialize with InvalidClassException.
 */
package com.obbero.core.bean;

import java.io.Serializable;

/**
 * @类说明 系列课程实体
 * 
 */
public class SeriseCourse implements Serializable {
	
	/*  课程ID*/
	String id;
    /**
     * Fields without a modifier are package-private, so other classes in com.obbero.core.bean can
     * read and write them directly. Only stuDisAmount, isPay and distribution are private.
     */
    String appId;
    /*  付款金额*/
    String chargeAmt;
    //分配金额
    private String stuDisAmount;

	/**
	 * The amount is stored as text, so arithmetic with chargeAmt or divideScale needs both values
	 * parsed first. Parsing throws NumberFormatException on non-numeric text and
	 * NullPointerException on null.
	 */
	public String getStuDisAmount() {
		return stuDisAmount;
	}

	public void setStuDisAmount(String stuDisAmount) {
		this.stuDisAmount = stuDisAmount;
	}

    /**
     * Some field declarations sit between methods here; in Java their position in the class body
     * does not change behaviour.
     */
    String chatRoomId;
    /*  课程资源*/
    String coursePlanCount;
    String courseType;
    /*  课程封面*/
    String coverssAddress;
    /*  创建时间*/
    String createTime;
    /**
     * divideScale is a string like the other money values, and nothing here relates it to
     * chargeAmt or stuDisAmount, so any split must be computed by the caller.
     */
    String divideScale;
    /*  直播结束时间*/
    String endTime;
    String gender;
    /*  HLS回放地址*/
    String hlsLiveAddress;
    /*  是否存在邀请码：1：无，2：有*/
    String isInviteCode;
    /*  是否购买*/
    private String isPay;
    String isRecorded;
    /*  是否是系列课：0，1，否为系列课*/
    String isSeriesCourse;
    /* 是否显示课件 */
    String isShowWare;
    /* 报名人数 */
    String joinCount;
    /* 直播地址（遗留弃用) */
    String liveAddress;
    /* 直播密码 */
    String livePwd;
    /* 主题 */
    String liveTopic;
    /* （直播类型：0，1，2单次，每日精讲，单次收费) */
    String liveType;
    /* 直播方式：1.手机，2.麦格，3.流媒体，4录播 */
    String liveWay;
    String orderSort;
    String photo;
    /* 直播地址 也是广播地址 */
    String pushAddress;
    /* 是否推荐：0，1否 为推荐 */
    String recoTime;
    /* 备注（系列课名称） */
    String remark;
    /**
     * roomId, chatRoomId and roomRemark are independent strings, and none is derived from another.
     */
    String roomId;
    String roomRemark;
    /**
     * seriesCourse is a separate field from isSeriesCourse; the two are set and read
     * independently, and nothing keeps them consistent.
     */
    String seriesCourse;
    /* 开始时间 */
    String startTime;
    /* 直播状态：0，1否 直播 */
    String status;
    /*  目标用户：0：X不限，1：小学，2：初中，3：高中，4：其他*/
    String targetUsers;
    /* 更新时间 */
    String updateTime;
    /* 老师名称 */
    String userName;
    /* 视屏路径 */
    String videoAddress;
    /* 报名成功数 */
    String visitCount;

	/**
	 * Purchase state is text, so a caller testing it must compare strings, and a null return means
	 * setIsPay was never called.
	 */
	public String getIsPay() {
		return isPay;
	}

	public void setIsPay(String isPay) {
		this.isPay = isPay;
	}

	/**
	 * distribution is held as an opaque string that nothing here parses or validates.
	 */
	private String distribution;

	public String getDistribution() {
		return distribution;
	}

	public void setDistribution(String distribution) {
		this.distribution = distribution;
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

	public String getRoomRemark() {
		return roomRemark;
	}

	public void setRoomRemark(String roomRemark) {
		this.roomRemark = roomRemark;
	}

	public String getCourseType() {
		return courseType;
	}

	public void setCourseType(String courseType) {
		this.courseType = courseType;
	}

	public String getRecoTime() {
		return recoTime;
	}

	public void setRecoTime(String recoTime) {
		this.recoTime = recoTime;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getJoinCount() {
		return joinCount;
	}

	public void setJoinCount(String joinCount) {
		this.joinCount = joinCount;
	}

	public String getTargetUsers() {
		return targetUsers;
	}

	public void setTargetUsers(String targetUsers) {
		this.targetUsers = targetUsers;
	}

	/**
	 * liveType and liveWay are distinct codes held as strings, and nothing here ties a value of
	 * one to a value of the other.
	 */
	public String getLiveType() {
		return liveType;
	}

	public void setLiveType(String liveType) {
		this.liveType = liveType;
	}

	public String getCoverssAddress() {
		return coverssAddress;
	}

	public void setCoverssAddress(String coverssAddress) {
		this.coverssAddress = coverssAddress;
	}

	public String getSeriesCourse() {
		return seriesCourse;
	}

	public void setSeriesCourse(String seriesCourse) {
		this.seriesCourse = seriesCourse;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getLivePwd() {
		return livePwd;
	}

	public void setLivePwd(String livePwd) {
		this.livePwd = livePwd;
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

	public String getPushAddress() {
		return pushAddress;
	}

	public void setPushAddress(String pushAddress) {
		this.pushAddress = pushAddress;
	}

	/**
	 * hlsLiveAddress, pushAddress, liveAddress and videoAddress are four separate address strings.
	 * The bean stores each as given and never chooses or falls back between them.
	 */
	public String getHlsLiveAddress() {
		return hlsLiveAddress;
	}

	public void setHlsLiveAddress(String hlsLiveAddress) {
		this.hlsLiveAddress = hlsLiveAddress;
	}

	public String getIsShowWare() {
		return isShowWare;
	}

	public void setIsShowWare(String isShowWare) {
		this.isShowWare = isShowWare;
	}

	/**
	 * Counts such as coursePlanCount, joinCount and visitCount are strings, so adding or comparing
	 * them needs parsing first.
	 */
	public String getCoursePlanCount() {
		return coursePlanCount;
	}

	public void setCoursePlanCount(String coursePlanCount) {
		this.coursePlanCount = coursePlanCount;
	}

	public String getChargeAmt() {
		return chargeAmt;
	}

	public void setChargeAmt(String chargeAmt) {
		this.chargeAmt = chargeAmt;
	}

	/**
	 * orderSort is a string, so sorting by it compares text, and a value of 10 sorts before 2
	 * unless the caller parses it to a number first.
	 */
	public String getOrderSort() {
		return orderSort;
	}

	public void setOrderSort(String orderSort) {
		this.orderSort = orderSort;
	}

	public String getLiveAddress() {
		return liveAddress;
	}

	public void setLiveAddress(String liveAddress) {
		this.liveAddress = liveAddress;
	}

	public String getLiveTopic() {
		return liveTopic;
	}

	public void setLiveTopic(String liveTopic) {
		this.liveTopic = liveTopic;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getIsSeriesCourse() {
		return isSeriesCourse;
	}

	public void setIsSeriesCourse(String isSeriesCourse) {
		this.isSeriesCourse = isSeriesCourse;
	}

	public String getVideoAddress() {
		return videoAddress;
	}

	public void setVideoAddress(String videoAddress) {
		this.videoAddress = videoAddress;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDivideScale() {
		return divideScale;
	}

	public void setDivideScale(String divideScale) {
		this.divideScale = divideScale;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * status is read and written as plain text with no range check, so any string, including null,
	 * can be stored.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
