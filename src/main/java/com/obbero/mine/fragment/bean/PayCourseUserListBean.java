/*
 * Holds a response whose data list carries buyer entries with double amount and oAmount values and
 * String name, type, user name and creation time.
 */
package com.obbero.mine.fragment.bean;

import java.util.List;

public class PayCourseUserListBean {

    public String code;
    public String ext;
    public String message;
    public int orderId;

    public List<DataBean> data;

    public static class DataBean {
        public String name;
        public double amount;
        public String createTime;
        public double oAmount;
        public String type;
        public String userName;
    }
}
