/*
 * Holds a response whose ArrayList data carries series course entries, almost all as Strings. Both
 * the outer class and DataBean implement Serializable, and every field is a String, int, boolean
 * or ArrayList of DataBean, so a filled instance can be written with Java serialization.
 */
package com.obbero.mine.fragment.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SeriesCourseBean implements Serializable {



    public String code;
    public String ext;
    public String message;
    public int orderId;

    public ArrayList<DataBean> data;

    public static class DataBean implements Serializable {
        public String count;
        public String chargeAmt;
        public String liveTimeStatus;

        public String isSeriesCourse;
        public String visitCount;
        public String notStartedCount;
        public String startTimeStr;

        public String startTime;
        public String liveTopic;
        public int updatedCount;
        public String coverssAddress;
        public String joinCount;
        public String id;
        public String endTime;

        public boolean isOther;

        /**
         * Private and reached only through getTopId and setTopId; 0 until set.
         */
        private int topId;

        public int getTopId() {
            return topId;
        }

        public void setTopId(int topId) {
            this.topId = topId;
        }
    }
}
