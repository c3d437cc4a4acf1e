package com.obbero.core.bean;

/**
 * 课件的一页，与 Cover 同一格式
 */
public class CoursePhoto extends Cover {
}
