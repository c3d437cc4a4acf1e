/*
 * Groups purchased courses by month. DataBean pairs a dateStr label with its DataListBean items,
 * and each item is a MyCourse plus visitCount. The outer class declares no fields and only
 * namespaces the nested types.
 */
package com.obbero.core.bean;

import java.util.List;

/**
 * 已购课程，按月分组
 */
public class PurchaseMonthBean {

    public static class DataBean {
        public String dateStr;
        public List<DataListBean> dataList;

        public String getDateStr() {
            return dateStr;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        /**
         * 已购的一门课
         */
        public static class DataListBean extends MyCourse {
            /**
             * Kept as text; parse before numeric use.
             */
            public String visitCount;

            public String getVisitCount() {
                return visitCount;
            }
        }
    }
}
