/*
 * Response wrapper whose data list of MyCourse is null until assigned.
 */
package com.obbero.core.bean;

import java.util.List;

/**
 * 我的课程列表
 */
public class MyCourseBean {
    public List<MyCourse> data;

    public List<MyCourse> getData() {
        return data;
    }
}
