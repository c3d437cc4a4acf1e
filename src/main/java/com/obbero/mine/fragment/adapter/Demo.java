/*
 * Plain mutable holder of six strings, filled through the constructor or per-field setters and
 * returned unchanged by the getters. toString prints all six as name='value' pairs.
 */
package com.obbero.mine.fragment.adapter;

public class Demo {
private String RELAYER_CNT;
private  String  COVERSS_ADDRESS;

    private  String LIVE_TOPIC;
    /**
     * Arguments map to fields in the order shown, with incomeTotal and id going to fields declared
     * further down. Every value is kept as given, nulls included.
     */
    public Demo(String relayerCnt, String coverssAddress, String liveTopic, String incomeTotal, String id, String liveWay) {
        RELAYER_CNT = relayerCnt;
        COVERSS_ADDRESS = coverssAddress;
        LIVE_TOPIC = liveTopic;
        INCOME_TOTAL = incomeTotal;
        ID = id;
        this.liveWay = liveWay;
    }

    public String getRELAYER_CNT() {
        return RELAYER_CNT;
    }

    public void setRELAYER_CNT(String RELAYER_CNT) {
        this.RELAYER_CNT = RELAYER_CNT;
    }

    public String getCOVERSS_ADDRESS() {
        return COVERSS_ADDRESS;
    }

    public void setCOVERSS_ADDRESS(String COVERSS_ADDRESS) {
        this.COVERSS_ADDRESS = COVERSS_ADDRESS;
    }

    public String getLIVE_TOPIC() {
        return LIVE_TOPIC;
    }

    public void setLIVE_TOPIC(String LIVE_TOPIC) {
        this.LIVE_TOPIC = LIVE_TOPIC;
    }

    public String getINCOME_TOTAL() {
        return INCOME_TOTAL;
    }

    public void setINCOME_TOTAL(String INCOME_TOTAL) {
        this.INCOME_TOTAL = INCOME_TOTAL;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getLiveWay() {
        return liveWay;
    }

    public void setLiveWay(String liveWay) {
        this.liveWay = liveWay;
    }

    /**
     * These three fields are declared after the accessors; Java allows methods and constructors to
     * use fields declared later, so their position has no effect.
     */
    private  String INCOME_TOTAL;
private  String ID;
private String liveWay;

    @Override
    public String toString() {
        // A null field prints as null inside the quotes, e.g. ID='null'.
        return "Demo{" +
                "RELAYER_CNT='" + RELAYER_CNT + '\'' +
                ", COVERSS_ADDRESS='" + COVERSS_ADDRESS + '\'' +
                ", LIVE_TOPIC='" + LIVE_TOPIC + '\'' +
                ", INCOME_TOTAL='" + INCOME_TOTAL + '\'' +
                ", ID='" + ID + '\'' +
                ", liveWay='" + liveWay + '\'' +
                '}';
    }
}
