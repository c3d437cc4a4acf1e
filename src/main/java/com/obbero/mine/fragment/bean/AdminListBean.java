/*
 * Holds a list response whose top level carries code, ext, message and orderId strings and whose
 * data list holds one entry per listed user, with every value kept as a String.
 */
package com.obbero.mine.fragment.bean;

import java.util.List;

public class AdminListBean {

    public String code;
    public String ext;
    public String message;
    public String orderId;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String photo;
        public String status;
        public String userId;
        public String appUserName;
        public String isManager;
    }
}
