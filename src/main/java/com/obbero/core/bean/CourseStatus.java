/*
 * The upper-case field name is used as is, and its getter is getSTATUS.
 */
package com.obbero.core.bean;

/**
 * 课程状态，STATUS 为 "0" 表示课程有效
 */
public class CourseStatus {
    public String STATUS;

    public String getSTATUS() {
        return STATUS;
    }
}
