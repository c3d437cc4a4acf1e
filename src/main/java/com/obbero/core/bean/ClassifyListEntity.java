package com.obbero.core.bean;

/**
 * 分类课程列表的一项
 */
public class ClassifyListEntity extends HomeRecommendBean.DataBean.CourseAllSelectionBean {
}
