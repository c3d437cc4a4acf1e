/*
 * Adds a creation time to everything MyCourse holds; createTime stays a String.
 */
package com.obbero.core.bean;

/**
 * 数据统计的课程列表的一项
 */
public class CourseListDataBean extends MyCourse {
    public String createTime;

    public String getCreateTime() {
        return createTime;
    }
}
