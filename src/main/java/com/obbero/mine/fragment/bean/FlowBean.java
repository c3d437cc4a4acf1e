/*
 * Holds a response whose data list carries entries with amount, price, validity and charge flag
 * strings plus a selection flag.
 */
package com.obbero.mine.fragment.bean;

import java.io.Serializable;
import java.util.List;

public class FlowBean implements Serializable {


    public String code;
    public String ext;
    public String message;
    public int orderId;

    public List<DataBean> data;

    public static class DataBean {
        public String amount;
        public String invalidTime;
        public String id;
        public String chargeFlag;
        public String prefPrice;
        /**
         * Boxed Boolean, so it stays null until set, and unboxing it in that state throws a
         * NullPointerException.
         */
        public Boolean isCheck;
    }
}
