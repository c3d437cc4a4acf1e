/*
 * Bean with no logic pairing a group title with its CourseBean list.
 */
package com.obbero.mine.fragment.bean;

import java.util.List;

/**
 * One group of an expandable course list: its title and the courses under it.
 */
public class ExpandCourse {

    private String name;
    /**
     * Null until setCourses is called; the getter returns the stored list itself.
     */
    private List<CourseBean> courses;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CourseBean> getCourses() {
        return courses;
    }

    public void setCourses(List<CourseBean> courses) {
        this.courses = courses;
    }
}
