/*
 * Holds a response whose data is a map from String keys to lists of record entries, so each key
 * groups its own list of records. Every record field is a String, including amounts, times and
 * dates.
 */
package com.obbero.mine.fragment.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class FlowRecordBean implements Serializable {

    public String code;
    public String ext;
    public String message;
    public int orderId;

    /**
     * Map.get returns null for an absent key, so a group list must be null-checked before it is
     * iterated.
     */
    public Map<String, List<DataBean>> data;

    public static class DataBean {

        public String status;
        public String st;
        public String orderId;
        public String orderTime;
        public String et;
        public String canUseTime;
        public String invalidDate;
        public String totalAmount;
        public String statusName;
        public String usedAmount;
        public String liveTopic;
        public String balAmount;
        public String isPlatformGift;
        public String s;
        public String prefPrice;
        public String roomId;
        public String invalidDateUnit;
        public String useOriginAmount;
        public String id;
        public String payMoth;
        public String timeName;
        public String amount;
        public String invalidRealDate;
        public String levelId;
        public String valitTime;
        public String userId;
    }
}
