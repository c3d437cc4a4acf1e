/*
 * Groups relay earnings for one course: a CourseBean, TOTAL_PROFIT, relayerCnt and TOTAL_RELAY as
 * strings, and a list of MyprofitTurnLBean rows. toString nests the course's and each row's own
 * toString output, so those classes shape its text.
 */
package com.obbero.core.bean.json;

import java.util.List;

public class MyprofitTurntBean {
    private CourseBean course;

    public CourseBean getCourse() {
        return course;
    }

    public void setCourse(CourseBean course) {
        this.course = course;
    }

    public String getTOTAL_PROFIT() {
        return TOTAL_PROFIT;
    }

    public void setTOTAL_PROFIT(String TOTAL_PROFIT) {
        this.TOTAL_PROFIT = TOTAL_PROFIT;
    }

    public String getRelayerCnt() {
        return relayerCnt;
    }

    public void setRelayerCnt(String relayerCnt) {
        this.relayerCnt = relayerCnt;
    }

    public String getTOTAL_RELAY() {
        return TOTAL_RELAY;
    }

    public void setTOTAL_RELAY(String TOTAL_RELAY) {
        this.TOTAL_RELAY = TOTAL_RELAY;
    }

    private String TOTAL_PROFIT;
    private String relayerCnt;

    /**
     * Returns the stored list itself, so changes the caller makes show up in this bean; it is null
     * until setList is called.
     */
    public List<MyprofitTurnLBean> getList() {
        return list;
    }

    public void setList(List<MyprofitTurnLBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "MyprofitTurntBean{" +
                "course=" + course +
                ", TOTAL_PROFIT='" + TOTAL_PROFIT + '\'' +
                ", relayerCnt='" + relayerCnt + '\'' +
                ", TOTAL_RELAY='" + TOTAL_RELAY + '\'' +
                ", list=" + list +
                '}';
    }

    private String TOTAL_RELAY;
    private List<MyprofitTurnLBean> list;
}
