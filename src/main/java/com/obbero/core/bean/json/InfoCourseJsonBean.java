/*
 * Shapes a course detail response: a message, a code and a Data body of course and owner fields,
 * all kept as strings, plus lists of the nested Pictur, JieShao and Pingjian types. None of these
 * classes has methods, so every field is read and written directly, and a list that is never
 * filled stays null.
 */
package com.obbero.core.bean.json;

import java.util.List;

public class InfoCourseJsonBean {
    public static class JieShao {
        public String address;
        public String createTime;
        public String courseId;
        public String id;

        public String status;

    }

    public static class Pingjian {
        public String id;
        public String photo;
        public String userName;
        public String createTime;
        public String content;

    }

    public static class Pictur {
        public String address;

    }

    public String message;
    public String code;
    public Data data;

    public static class Data {
        public String userName;
        public String userPhoto;
        public String isShowWare;
        public String coverssAddress;
        public String liveType;
        /**
         * Counts such as visitCount, courseCount, studyCount and followNum are strings here, so
         * callers must parse them before doing arithmetic.
         */
        public String visitCount;
        public String courseCount;
        public String studyCount;
        public String followNum;
        public String remark;
        public String topic;
        public String targetUsers;
        public String stratTime;
        public String roomId;

        public List<Pictur> coursePhoto;
        public List<JieShao> courseImgList;
        public List<Pingjian> lastCommentList;
    }

}
