/*
 * Models a response envelope of code, message and a list of course entries, where each entry is
 * the inner PurchaseCourse type. The envelope and its entries are filled through setters and read
 * back through getters with no validation.
 */
package com.obbero.core.bean;

import java.util.List;

/**
 * @类说明 购买直播--所有课程
 * 
 */
public class PurchaseBean {

	/*  返回码*/
	private String code;
	/*  信息*/
	private String message;
	/*  数据*/
	private List<PurchaseCourse> data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Returns the list reference held by the bean, so it is null until setData runs, and changes
	 * made through it are visible from the bean.
	 */
	public List<PurchaseCourse> getData() {
		return data;
	}

	public void setData(List<PurchaseCourse> data) {
		this.data = data;
	}

	/**
	 * This is an inner class rather than a static nested one, so each PurchaseCourse is bound to
	 * an enclosing PurchaseBean whose instance its constructor takes implicitly. It is created as
	 * outer.new PurchaseCourse() and has no no-argument constructor for reflection-based tools to
	 * call.
	 */
	public class PurchaseCourse {
		private String liveTimeStatus;
		private String startTime;
		private String noUpdatedCount;
		private String id;
		private String name;
		/*  课程类型:直播，点播*/
		private String liveWay;
		/*  1每日精讲*/
		private String isSeriesCourse;
		/*  是否有课件，0：无;1 :有*/
		private String updatedCount;
		/*  报名数*/
		private String visitCount;
		/*  定价 0免费*/
		private String chargeAmt;
		/*  主题*/
		private String liveTopic;
		/*  直播时间*/
		private String timeStatus;
		/*  课程封面*/
		private String coverssAddress;
		/*  报名人数*/
		private String joinCount;

		public String getNoUpdatedCount() {
			return noUpdatedCount;
		}

		public void setNoUpdatedCount(String noUpdatedCount) {
			this.noUpdatedCount = noUpdatedCount;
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

		public void setUpdatedCount(String updatedCount) {
			this.updatedCount = updatedCount;
		}

		/**
		 * visitCount and joinCount are separate fields, and nothing here keeps them in step.
		 */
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

		/**
		 * timeStatus and liveTimeStatus are independent strings, so setting one leaves the other
		 * unchanged.
		 */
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

	}
}
