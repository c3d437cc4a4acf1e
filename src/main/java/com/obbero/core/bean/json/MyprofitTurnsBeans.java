/*
 * Typed relayed course row: string address, liveWay, LIVE_TOPIC, topic, ID and COVERSS_ADDRESS,
 * with INCOME_TOTAL as a double and RELAYER_CNT as an int. Every field is private and reached
 * through its getter and setter, and toString prints all eight, quoting every string except ID.
 */
package com.obbero.core.bean.json;

public class MyprofitTurnsBeans {

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLiveWay() {
        return liveWay;
    }

    public void setLiveWay(String liveWay) {
        this.liveWay = liveWay;
    }

    public String getLIVE_TOPIC() {
        return LIVE_TOPIC;
    }

    public void setLIVE_TOPIC(String LIVE_TOPIC) {
        this.LIVE_TOPIC = LIVE_TOPIC;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public double getINCOME_TOTAL() {
        return INCOME_TOTAL;
    }

    public void setINCOME_TOTAL(double INCOME_TOTAL) {
        this.INCOME_TOTAL = INCOME_TOTAL;
    }

    public int getRELAYER_CNT() {
        return RELAYER_CNT;
    }

    public void setRELAYER_CNT(int RELAYER_CNT) {
        this.RELAYER_CNT = RELAYER_CNT;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCOVERSS_ADDRESS() {
        return COVERSS_ADDRESS;
    }

    public void setCOVERSS_ADDRESS(String COVERSS_ADDRESS) {
        this.COVERSS_ADDRESS = COVERSS_ADDRESS;
    }

    private String liveWay;
    private String LIVE_TOPIC;
    /**
     * topic and LIVE_TOPIC are distinct fields with separate accessors; setting one does not fill
     * the other.
     */
    private String topic;
    /**
     * As primitives, INCOME_TOTAL reads 0.0 and RELAYER_CNT reads 0 when never set, so a zero
     * cannot be told apart from an absent value.
     */
    private double INCOME_TOTAL;
    private int RELAYER_CNT;
    private String ID;
    private String COVERSS_ADDRESS;

    @Override
    public String toString() {
        // The printed label is MyprofitTurnBean, so log lines from this class and that one begin
        // alike and are told apart by their fields.
        return "MyprofitTurnBean{" +
                "address='" + address + '\'' +
                ", liveWay='" + liveWay + '\'' +
                ", LIVE_TOPIC='" + LIVE_TOPIC + '\'' +
                ", topic='" + topic + '\'' +
                ", INCOME_TOTAL=" + INCOME_TOTAL +
                ", RELAYER_CNT=" + RELAYER_CNT +
                ", ID=" + ID +
                ", COVERSS_ADDRESS='" + COVERSS_ADDRESS + '\'' +
                '}';
    }
}
