/*
 * Plain holder with no logic: a response code string and a list of CourseBean entries under data,
 * both left null until a setter or parser fills them.
 */
package com.obbero.mine.fragment.bean;

import java.util.List;

/**
 * A room's courses when ext is empty: only the ones not yet ended, in data.
 */
public class RoomCourseBean2 {

    private String code;
    private List<CourseBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CourseBean> getData() {
        return data;
    }

    public void setData(List<CourseBean> data) {
        this.data = data;
    }
}
