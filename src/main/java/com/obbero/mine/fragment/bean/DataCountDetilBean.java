/*
 * Holds a single-object response whose data groups a course record with int counters for comments,
 * payments and study, plus a courseSourceMap of three int counters. The outer class implements
 * Parcelable and so supplies writeToParcel and describeContents; the nested beans are plain
 * classes.
 */
package com.obbero.mine.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DataCountDetilBean implements Parcelable{

    public String code;
    public String ext;
    public String message;
    public String orderId;

    public DataBean data;

    public static class DataBean {

        /**
         * Inside DataBean the simple name CourseBean resolves to the nested class declared below,
         * which shadows the package-level CourseBean.
         */
        public CourseBean course;
        public int courseCommentNum;
        public int payNum;
        public int studyMum;
        public int commentCount;
        public CourseSourceMapBean courseSourceMap;

        /**
         * A separate type from com.obbero.mine.fragment.bean.CourseBean despite the shared name;
         * visitCount is an int here.
         */
        public static class CourseBean {
            public String id;
            public String status;
            public String createTime;
            public String updateTime;
            public String remark;
            public String appId;
            public String liveTopic;
            public String startTime;
            public String endTime;
            public String liveWay;
            public String isShowWare;
            public String orderSort;
            public int visitCount;
            public String recoTime;
            public String joinCount;
            public String coverssAddress;
            public String liveType;
            public String liveAddress;
            public String hlsLiveAddress;
            public String videoAddress;
            public String targetUsers;
            public String livePwd;
            public String roomId;
            public String chargeAmt;
            public String divideScale;
            public String chatRoomId;
            public String pushAddress;
            public String commentCount;
            public String pushPraiseCount;
            public String studyCount;
            public String courseType;
        }

        /**
         * Three int counters, each 0 when unset.
         */
        public static class CourseSourceMapBean {
            public int invitationCard;
            public int distributorsShareLinks;
            public int normal;
        }
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel contents hold no special objects such as file descriptors.
        return 0;
    }
}
