/*
 * Not built on BaseResult: it carries its own code, and data splits the teacher's courses into two
 * lists that are read separately.
 */
package com.obbero.core.bean;

import java.util.List;

/**
 * 老师的直播课程：直播中和已结束
 */
public class CourseHome {
    public String code;
    public DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Being static, it can be created without a CourseHome instance.
     */
    public static class DataBean {
        public List<TeacherLiveBean> livingCourse;
        public List<TeacherLiveBean> endCourse;

        public List<TeacherLiveBean> getLivingCourse() {
            return livingCourse;
        }

        public List<TeacherLiveBean> getEndCourse() {
            return endCourse;
        }
    }
}
