/*
 * Serializable wrapper around one StudentCourse; serializing a non-null data also requires
 * StudentCourse to be serializable.
 */
package com.obbero.core.bean;

import java.io.Serializable;

/**
 * 学生端课程详情
 */
public class StudentCourseDetailBean implements Serializable {
    public StudentCourse data;

    public StudentCourse getData() {
        return data;
    }
}
