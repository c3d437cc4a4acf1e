/*
 * Public fields with no logic, with all values, createTime included, kept as strings and the
 * course rows nested in DataBean.
 */
package com.obbero.mine.fragment.bean;

import java.util.List;

/**
 * A page of the courses counted in the live statistics: one row per course.
 */
public class DataCountBean {

    public String code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String liveTopic;
        public String createTime;
    }
}
