/*
 * Extends BaseResult with per-course figures: an int amount, visit and join counts, topic,
 * address, live_way, courseId, a long creteTime and IsRelay. Each private field is reached through
 * its getter and setter, and toString joins them with code, message and ext read from BaseResult,
 * so those inherited fields must stay visible to this subclass.
 */
package com.obbero.core.bean.json;

import com.obbero.core.bean.BaseResult;

public class MyProiftCourseBean extends BaseResult {

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getLive_way() {
        return live_way;
    }

    public void setLive_way(String live_way) {
        this.live_way = live_way;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public long getCreteTime() {
        return creteTime;
    }

    public void setCreteTime(long creteTime) {
        this.creteTime = creteTime;
    }

    public String getIsRelay() {
        return IsRelay;
    }

    /**
     * The parameter is named isRelay, so it can assign the capitalised IsRelay field without
     * needing this.
     */
    public void setIsRelay(String isRelay) {
        IsRelay = isRelay;
    }

    private int amount;
    private String address;
    private int visitCount;
    private int joinCount;
    private String topic;
    private String live_way;
    private String courseId;

    @Override
    public String toString() {
        // courseId is printed without quotes although it is a String, while topic, live_way and
        // IsRelay are quoted.
        return "MyProiftCourseBean{" +
                "code='" + code + '\'' +
                ", amount=" + amount +
                ", message='" + message + '\'' +
                ", address='" + address + '\'' +
                ", ext='" + ext + '\'' +
                ", visitCount=" + visitCount +
                ", joinCount=" + joinCount +
                ", topic='" + topic + '\'' +
                ", live_way='" + live_way + '\'' +
                ", courseId=" + courseId +
                ", creteTime=" + creteTime +
                ", IsRelay='" + IsRelay + '\'' +
                '}';
    }

    /**
     * creteTime is a long and amount, visitCount and joinCount are ints, so unset values read as 0
     * rather than null.
     */
    private long creteTime;
    private String IsRelay;

}
