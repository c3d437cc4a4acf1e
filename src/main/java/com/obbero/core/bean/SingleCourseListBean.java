/*
 * Response wrapper whose SingleCourse list is null until assigned.
 */
package com.obbero.core.bean;

import java.util.List;

/**
 * 系列课的单课列表
 */
public class SingleCourseListBean {
    public List<SingleCourse> data;

    public List<SingleCourse> getData() {
        return data;
    }
}
