/*
 * Groups course items under a type label; there is no list setter, so items are added to the list
 * that getCourses returns.
 */
package com.obbero.core.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 每周精选的一组(本周精选/上周回顾)
 */
public class WeekMore {
    private String type;
    /**
     * Created eagerly, so getCourses never returns null.
     */
    private List<HomeRecommendBean.DataBean.CourseAllSelectionBean> courses = new ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<HomeRecommendBean.DataBean.CourseAllSelectionBean> getCourses() {
        return courses;
    }
}
