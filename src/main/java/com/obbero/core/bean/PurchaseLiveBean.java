/*
 * Describes one purchasable course as a flat, mutable bean of String fields covering schedule,
 * pricing, series and enrolment data. It holds the same fields as PurchaseBean.PurchaseCourse plus
 * seriesId, endTime, createTime and dateStr. As a top-level class it can be created without an
 * enclosing object.
 */
package com.obbero.core.bean;

/**
 * @类说明 购买直播--所有课程
 * 
 */
public class PurchaseLiveBean {

	/**
	 * Every field starts as null and stays null until its setter runs, since no constructor or
	 * default fills it.
	 */
	private String id;
	private String liveTimeStatus;
	/* 课程类型:直播，点播 */
	private String liveWay;
	/* 1每日精讲 */
	private String isSeriesCourse;
	/* 是否有课件，0：无;1 :有 */
	private String updatedCount;
	/* 报名数 */
	private String visitCount;
	/* 定价 0免费 */
	private String chargeAmt;
	/* 主题 */
	private String liveTopic;
	/* 直播时间 */
	private String timeStatus;
	/* 是否是精品系列课 */
	private String seriesId;
	/* 课程名称 */
	private String name;
	/* 课程更新数 */
	private String noUpdatedCount;
	/* 开始时间 */
	private String startTime;
	/* 结束时间 */
	private String endTime;
	/* 创建时间 */
	private String createTime;
	/* 直播封面 */
	private String coverssAddress;
	/* 报名人数 */
	private String joinCount;
	/* 几月几号 */
	private String dateStr;

	/**
	 * dateStr is stored apart from startTime and createTime and is never derived from them here. A
	 * caller that changes startTime must also set dateStr itself if the two should agree.
	 */
	public String getDateStr() {
		return dateStr;
	}

	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}

	/**
	 * The price is text, so any check against a price code is a string comparison. Arithmetic
	 * needs a parse first, which throws NumberFormatException on non-numeric text.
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

	public String getIsSeriesCourse() {
		return isSeriesCourse;
	}

	public void setIsSeriesCourse(String isSeriesCourse) {
		this.isSeriesCourse = isSeriesCourse;
	}

	/**
	 * seriesId and isSeriesCourse are separate values with no link kept between them, so setting
	 * one does not change the other.
	 */
	public String getSeriesId() {
		return seriesId;
	}

	public void setSeriesId(String seriesId) {
		this.seriesId = seriesId;
	}

	public String getVisitCount() {
		return visitCount;
	}

	public void setVisitCount(String visitCount) {
		this.visitCount = visitCount;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getLiveTimeStatus() {
		return liveTimeStatus;
	}

	public void setLiveTimeStatus(String liveTimeStatus) {
		this.liveTimeStatus = liveTimeStatus;
	}

	public String getUpdatedCount() {
		return updatedCount;
	}

	public void setUpdatedCount(String updatedCount) {
		this.updatedCount = updatedCount;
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

	public String getTimeStatus() {
		return timeStatus;
	}

	public void setTimeStatus(String timeStatus) {
		this.timeStatus = timeStatus;
	}

	/**
	 * noUpdatedCount and updatedCount are likewise independent strings that are never reconciled.
	 */
	public String getNoUpdatedCount() {
		return noUpdatedCount;
	}

	public void setNoUpdatedCount(String noUpdatedCount) {
		this.noUpdatedCount = noUpdatedCount;
	}

}
