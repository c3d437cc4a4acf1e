/*
 * Holds a response in which, unlike most beans in this package, data is a plain String and the
 * list of course entries sits in ext.
 */
package com.obbero.mine.fragment.bean;

import java.util.List;

public class CourseExtBean {



    public String code;
    public String data;
    public String message;
    public int orderId;

    public List<ExtBean> ext;

    public static class ExtBean {
        public String endTime;
        public String liveWay;
        public String courseId;
        /**
         * roomId is an int here but a String in CourseBean.
         */
        public int roomId;
        public String coverssAddress;
        public String chatRoomId;
        public String recoTime;
        public String poorTime;
        public String userName;
        public String yunxinToken;
        public String title;
        public String pushAddress;
    }
}
