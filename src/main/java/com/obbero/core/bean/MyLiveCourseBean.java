/*
 * Response wrapper around one MyLiveCourseData, null until assigned.
 */
package com.obbero.core.bean;

/**
 * 我的直播课程：未播和已播
 */
public class MyLiveCourseBean {
    public MyLiveCourseData data;

    public MyLiveCourseData getData() {
        return data;
    }
}
