/*
 * Holds one course search result as a mutable bean of String fields covering teacher, schedule,
 * streaming room and chat room identifiers, pricing, and enrolment counts. Values pass through
 * unchecked getters and setters, and every field stays null until it is set.
 */
package com.obbero.core.bean;

/**
 * @类说明 搜索课程实体
 * 
 */
public class SearchCourse {

	private String id;
	/* 老师ID */
	private String userName;
	/* 结束时间 */
	private String endTime;
	/* 开始时间 */
	private String startTime;
	/* 主题 */
	private String topic;
	/* 直播通道 */
	private String pushAddress;
	/* 直播形式：直播() */
	private String liveWay;
	/* 房间ID */
	private String roomId;
	/* 聊天室ID */
	private String chatRoomId;
	/* 课程名称 */
	private String remark;
	/* 是否系列课 */
	private String isSeriesCourse;
	/* 报名人数 */
	private String visitCount;
	/* 云信token */
	private String yunxinToken;
	/* Appid */
	private String appId;
	/* 是否推荐 */
	private String recoTime;

	/* 2015-10-01 00:00:00 */
	private String courseStartTime;
	/* 2015-10-01 00:00:00 */
	private String courseEndTime;
	/* 是否收费,0.免费；1.收费 */
	private String chargeAmt;

	/* 课程封面图片 */
	private String coverssAddress;
	/* 报名数 */
	private String joinCount;

	/* 是否上传课件 */
	private String updatedCount;

	public String getCourseEndTime() {
		return courseEndTime;
	}

	/**
	 * courseEndTime and endTime are separate fields, as are courseStartTime and startTime. The
	 * bean stores each pair independently and never converts one into the other, so both must be
	 * set wherever both are read.
	 */
	public void setCourseEndTime(String courseEndTime) {
		this.courseEndTime = courseEndTime;
	}

	public String getRecoTime() {
		return recoTime;
	}

	/**
	 * recoTime is kept as an opaque string; nothing here parses or checks it.
	 */
	public void setRecoTime(String recoTime) {
		this.recoTime = recoTime;
	}

	/**
	 * The charge flag is text, so checks against its codes are string comparisons, and null means
	 * it was never set.
	 */
	public String getChargeAmt() {
		return chargeAmt;
	}

	public void setChargeAmt(String chargeAmt) {
		this.chargeAmt = chargeAmt;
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCourseStartTime() {
		return courseStartTime;
	}

	public void setCourseStartTime(String courseStartTime) {
		this.courseStartTime = courseStartTime;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * roomId and chatRoomId are distinct identifiers stored side by side, and neither is derived
	 * from the other.
	 */
	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	/**
	 * visitCount and joinCount are held separately and not reconciled, so code reading one does
	 * not see updates to the other.
	 */
	public String getVisitCount() {
		return visitCount;
	}

	public void setVisitCount(String visitCount) {
		this.visitCount = visitCount;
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

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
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

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * Returns the stored token string as is, with no transformation applied on read or write.
	 */
	public String getYunxinToken() {
		return yunxinToken;
	}

	public void setYunxinToken(String yunxinToken) {
		this.yunxinToken = yunxinToken;
	}

	public String getPushAddress() {
		return pushAddress;
	}

	public void setPushAddress(String pushAddress) {
		this.pushAddress = pushAddress;
	}

	public String getIsSeriesCourse() {
		return isSeriesCourse;
	}

	public void setIsSeriesCourse(String isSeriesCourse) {
		this.isSeriesCourse = isSeriesCourse;
	}

	public String getUpdatedCount() {
		return updatedCount;
	}

	/**
	 * updatedCount is also text, so callers treating it as a flag or a count must compare or parse
	 * it themselves.
	 */
	public void setUpdatedCount(String updatedCount) {
		this.updatedCount = updatedCount;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
