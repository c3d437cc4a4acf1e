/*
 * Plain holder with no logic: a response code string and a list of CourseBean entries under ext,
 * both left null until a setter or parser fills them.
 */
package com.obbero.mine.fragment.bean;

import java.util.List;

/**
 * A room's courses when data is empty: only the ended ones, in ext.
 */
public class RoomCourseBean1 {

    private String code;
    private List<CourseBean> ext;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CourseBean> getExt() {
        return ext;
    }

    public void setExt(List<CourseBean> ext) {
        this.ext = ext;
    }
}
