/*
 * Holds a response whose data list carries course type entries, with every entry field kept as a
 * String.
 */
package com.obbero.mine.fragment.bean;

import java.util.List;

public class CourseTypeBean {

    public String code;
    public String ext;
    public String message;
    public int orderId;

    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String name;
        public String status;
        public String orderSort;
        public String picAddress;
        public String remark;

        /**
         * id has a getter but no setter, while name has both; since the fields are public, code
         * can still assign id directly.
         */
        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
