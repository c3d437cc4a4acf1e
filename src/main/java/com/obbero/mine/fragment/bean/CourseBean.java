/*
 * Holds one course record as public fields, nearly all Strings, plus a boolean isOther and a
 * private topId that is only reached through its getter and setter.
 */
package com.obbero.mine.fragment.bean;

import java.io.Serializable;

public class CourseBean implements Serializable {
    /**
     * Defaults to 0 until setTopId is called.
     */
    private int topId;

    public String liveTimeStatus;

    public String courseId;
    public String endTime;
    public String poorTime;
    public String recoTime;
    public String liveWay;
    public String title;
    public String userName;
    public String startTime;
    public String roomId;
    public String coverssAddress;

    public String chargeAmt;

    public String pushAddress;
    public String chatRoomId;
    public String visitCount;
    public String joinCount;
    public String yunxinToken;
    public boolean isOther;

    public int getTopId() {
        return topId;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }
}
