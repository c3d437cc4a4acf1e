/*
 * Holds a response whose data list carries paid course entries; chargeAmt is a double, visitCount,
 * joinCount, id and timeStatus are ints, and the rest are Strings.
 */
package com.obbero.mine.fragment.bean;

import java.util.List;

public class PayCourseBean {

    public String code;
    public String ext;
    public String message;
    public int orderId;

    public List<DataBean> data;

    public static class DataBean {
        public double chargeAmt;
        public int visitCount;
        public String coverssAddress;
        public String name;
        public String liveTopic;
        public int id;
        public int timeStatus;
        public String startTime;
        public String liveWay;
        public int joinCount;

    }
}
