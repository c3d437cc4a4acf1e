/*
 * Groups MyCourse items under a type label; there is no list setter, so items are added to the
 * list that getCourses returns.
 */
package com.obbero.core.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程的一组(未播课程/已播课程)
 */
public class MineCourse {
    private String type;
    /**
     * Created eagerly, so getCourses never returns null.
     */
    private List<MyCourse> courses = new ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<MyCourse> getCourses() {
        return courses;
    }
}
