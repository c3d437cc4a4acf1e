/*
 * Bean with no logic holding the response code and two CourseBean lists side by side.
 */
package com.obbero.mine.fragment.bean;

import java.util.List;

/**
 * A room's courses when both parts are present: data = the ones not yet ended, ext = the ended
 * ones.
 */
public class RoomCourseBean {

    private String code;
    private List<CourseBean> data;
    /**
     * Null until set, like data, so readers must check both lists before use.
     */
    private List<CourseBean> ext;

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

    public List<CourseBean> getExt() {
        return ext;
    }

    public void setExt(List<CourseBean> ext) {
        this.ext = ext;
    }
}
