/*
 * Holds one course's reward summary as public strings with getters; amounts and counts need
 * parsing before arithmetic.
 */
package com.obbero.core.bean;

/**
 * 收益-打赏列表的一门课
 */
public class RewardBean {
    public String courseId;
    public String topic;
    public String address; // 封面
    public String liveWay;
    /**
     * Kept as text; parse before summing or comparing amounts.
     */
    public String totalAmount;
    public String courseCount; // 打赏人数
    /**
     * A string flag whose values are not interpreted here.
     */
    public String isRelay;

    public String getCourseId() {
        return courseId;
    }

    public String getTopic() {
        return topic;
    }

    public String getAddress() {
        return address;
    }

    public String getLiveWay() {
        return liveWay;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getCourseCount() {
        return courseCount;
    }

    public String getIsRelay() {
        return isRelay;
    }
}
