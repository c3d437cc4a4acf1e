/*
 * Mutable holder for one relayed course row: ID, LIVE_TOPIC, COVERSS_ADDRESS, INCOME_TOTAL,
 * RELAYER_CNT and liveWay, all strings with a getter and setter each. toString prints every field
 * quoted, in declaration order.
 */
package com.obbero.core.bean.json;

public class MyprofitTurnBean {

    /**
     * Fields are package-private, so code outside this package goes through the accessors.
     */
    String ID;
    String LIVE_TOPIC;
    String COVERSS_ADDRESS;

    /**
     * INCOME_TOTAL and RELAYER_CNT are strings here, unlike the double and int of the same names
     * in MyprofitTurnsBeans, so values must be parsed before arithmetic.
     */
    String INCOME_TOTAL;
    String RELAYER_CNT;//转发人数
    String liveWay;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getLIVE_TOPIC() {
        return LIVE_TOPIC;
    }

    public void setLIVE_TOPIC(String LIVE_TOPIC) {
        this.LIVE_TOPIC = LIVE_TOPIC;
    }

    public String getCOVERSS_ADDRESS() {
        return COVERSS_ADDRESS;
    }

    public void setCOVERSS_ADDRESS(String COVERSS_ADDRESS) {
        this.COVERSS_ADDRESS = COVERSS_ADDRESS;
    }

    public String getINCOME_TOTAL() {
        return INCOME_TOTAL;
    }

    public void setINCOME_TOTAL(String INCOME_TOTAL) {
        this.INCOME_TOTAL = INCOME_TOTAL;
    }

    public String getRELAYER_CNT() {
        return RELAYER_CNT;
    }

    public void setRELAYER_CNT(String RELAYER_CNT) {
        this.RELAYER_CNT = RELAYER_CNT;
    }

    public String getLiveWay() {
        return liveWay;
    }

    public void setLiveWay(String liveWay) {
        this.liveWay = liveWay;
    }

    @Override
    public String toString() {
        return "MyprofitTurnBean{" +
                "ID='" + ID + '\'' +
                ", LIVE_TOPIC='" + LIVE_TOPIC + '\'' +
                ", COVERSS_ADDRESS='" + COVERSS_ADDRESS + '\'' +
                ", INCOME_TOTAL='" + INCOME_TOTAL + '\'' +
                ", RELAYER_CNT='" + RELAYER_CNT + '\'' +
                ", liveWay='" + liveWay + '\'' +
                '}';
    }
}
