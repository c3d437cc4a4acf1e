/*
 * Public fields with no logic, apart from three private string fields behind accessors. amount is
 * the only numeric field, while totalAmount, counts and times stay text.
 */
package com.obbero.mine.fragment.bean;

import java.util.List;

/**
 * A page of income rows: distribution, course, platform, agent or reward income, by course.
 */
public class ProfitBean {

    public String code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        public String courseId;
        public String topic;
        public String address;
        public String userName;
        public String type;
        public String createTime;
        public String startTime;
        public String visitCount;
        public String joinCount;
        /**
         * A double, so it defaults to 0.0 rather than null when never set, unlike the string
         * totals beside it.
         */
        public double amount;
        public String totalAmount;
        public String courseCount;
        /**
         * live_way and liveWay are separate fields with separate accessors; reading one never
         * returns the other's value.
         */
        private String live_way;
        private String liveWay;
        private String isRelay;

        public String getLive_way() {
            return live_way;
        }

        public void setLive_way(String live_way) {
            this.live_way = live_way;
        }

        public String getLiveWay() {
            return liveWay;
        }

        public void setLiveWay(String liveWay) {
            this.liveWay = liveWay;
        }

        public String getIsRelay() {
            return isRelay;
        }

        public void setIsRelay(String isRelay) {
            this.isRelay = isRelay;
        }
    }
}
