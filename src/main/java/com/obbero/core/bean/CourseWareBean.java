/*
 * Follows the BaseResult layout without extending it and without a message field: code, ext and a
 * list of courseware pages, each with a getter.
 */
package com.obbero.core.bean;

import java.util.List;

/**
 * 课件列表，ext 为当前课件页
 */
public class CourseWareBean {
    public String code;
    public String ext;
    public List<CoursePhoto> data;

    public String getCode() {
        return code;
    }

    public String getExt() {
        return ext;
    }

    public List<CoursePhoto> getData() {
        return data;
    }
}
