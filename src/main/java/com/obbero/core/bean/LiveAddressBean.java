/*
 * Wraps the room-entry response in one data object. That object extends StudentCourse with the
 * teacher's name, income, user count, server time and the users shown, each kept as a public field
 * with a getter.
 */
package com.obbero.core.bean;

import java.util.List;

/**
 * 进入直播间的课程信息
 */
public class LiveAddressBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * 学生端课程详情(StudentCourse)加上直播间的状态
     */
    public static class DataBean extends StudentCourse {
        public String teacherName;
        /**
         * Amount, count and time are kept as strings; nothing here parses them.
         */
        public String incomeAmt;
        public String userCount;
        public String serverTime;
        public List<ShowUser> showUsers;

        public String getTeacherName() {
            return teacherName;
        }

        public String getIncomeAmt() {
            return incomeAmt;
        }

        public String getUserCount() {
            return userCount;
        }

        public String getServerTime() {
            return serverTime;
        }

        public List<ShowUser> getShowUsers() {
            return showUsers;
        }
    }
}
