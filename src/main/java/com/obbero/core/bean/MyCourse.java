/*
 * Carries one course entry for a user's course list, with every value held as a String, including
 * counts, amounts and the status code, and passed through unchecked accessors. MyLiveCourseData
 * groups these entries into two lists.
 */
package com.obbero.core.bean;

/**
 * @类说明 我的课程实体
 * 
 */
public class MyCourse {

	private String id;
	private String liveWay; // 直播方式
	private String name; // 名称
	private String startTime;
	private String endTime;
	/**
	 * Status arrives as text, so compare it with equals rather than ==; null means the value was
	 * never set.
	 */
	private String liveTimeStatus; //0，1，2 未开始/直播中/已结束

	private String appId;
	/* 是否上传课件 */
	private String updatedCount;
	/* 是否是系列课 */
	private String isSeriesCourse;
	/* 观看人数 */
	private String studyCount;
    /*  定价 0：免费*/
	private String chargeAmt;
	/*  主题*/
	private String liveTopic;
	/*  直播时间*/
	private String startTimeStr;
	/*  课程封面*/
	private String coverssAddress;
	/*  报名人数；1:没有人报名*/
	private String joinCount;
	/*  是否是空对象*/
	private boolean isEmpty = false;

	/**
	 * Returns the amount as stored text, so callers that need arithmetic must parse it themselves.
	 * Integer.parseInt or new BigDecimal throws NumberFormatException on blank or non-numeric
	 * text.
	 */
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

	public String getStartTimeStr() {
		return startTimeStr;
	}

	public void setStartTimeStr(String startTimeStr) {
		this.startTimeStr = startTimeStr;
	}

	public String getIsSeriesCourse() {
		return isSeriesCourse;
	}

	public void setIsSeriesCourse(String isSeriesCourse) {
		this.isSeriesCourse = isSeriesCourse;
	}

	public String getStudyCount() {
		return studyCount;
	}

	public void setStudyCount(String studyCount) {
		this.studyCount = studyCount;
	}

	public String getUpdatedCount() {
		return updatedCount;
	}

	public void setUpdatedCount(String updatedCount) {
		this.updatedCount = updatedCount;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getLiveTimeStatus() {
		return liveTimeStatus;
	}

	public void setLiveTimeStatus(String liveTimeStatus) {
		this.liveTimeStatus = liveTimeStatus;
	}

	/**
	 * The field is initialised to false, so only a setEmpty(true) call marks the entry as an empty
	 * object, and the flag says nothing about whether the other fields are null. Under JavaBean
	 * naming these accessors expose a property called empty, not isEmpty.
	 */
	public boolean isEmpty() {
		return isEmpty;
	}

	public void setEmpty(boolean isEmpty) {
		this.isEmpty = isEmpty;
	}

}
