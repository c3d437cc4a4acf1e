/*
 * Holds a response whose data list carries message entries; id is a long, type and tableId are
 * ints, and every other field, including times and amounts, is a String.
 */
package com.obbero.mine.fragment.bean;

import java.util.List;

public class MessageListBean {


    public String code;
    public String ext;
    public String message;
    public int orderId;

    public List<DataBean> data;

    public static class DataBean {
        public long id;
        public String msgType;
        public String cAct;
        public String courseStatus;
        public String name;
        public String amount;
        public String status;
        public String roomId;
        public String content;
        public int type;
        public int tableId;
        public String createTime;
        public String readTime;
        public String isSeriesCourse;
        public String seriesCourseId;
        public String teacherId;
    }
}
