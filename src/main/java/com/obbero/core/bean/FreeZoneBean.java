/*
 * Response wrapper whose data list reuses the home page course item type; the list is null until
 * filled.
 */
package com.obbero.core.bean;

import java.util.List;

/**
 * 免费专区和排行的课程列表
 */
public class FreeZoneBean {
    public List<HomeRecommendBean.DataBean.CourseAllSelectionBean> data;

    public List<HomeRecommendBean.DataBean.CourseAllSelectionBean> getData() {
        return data;
    }
}
