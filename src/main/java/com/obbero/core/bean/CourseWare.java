package com.obbero.core.bean;

/**
 * 系列课简介的一项，与 Cover 同一格式
 */
public class CourseWare extends Cover {
}
