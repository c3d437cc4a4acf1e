/*
 * Holds a response whose data list pairs an int key with a String value and an int isUse flag per
 * entry.
 */
package com.obbero.mine.fragment.bean;

import java.util.List;

public class CourseDSBean {

    public String code;
    public String ext;
    public String message;
    public int orderId;

    public List<DataBean> data;

    public static class DataBean {
        public int isUse;
        public String value;
        public int key;
    }
}
