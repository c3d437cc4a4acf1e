package com.obbero.core.bean;

/**
 * 课程简介的一张图，与 Cover 同一格式
 */
public class CourseImage extends Cover {
}
