/*
 * Response wrapper pairing a status code and message with the list of CourseGroup entries.
 */
package com.obbero.mine.fragment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The groups of a series' lessons.
 */
public class ResultCourseGroup {

    private String code;
    private String message;
    private List<CourseGroup> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<CourseGroup> getData() {
        return data;
    }

    public void setData(List<CourseGroup> data) {
        this.data = data;
    }

    /**
     * One group: its id, name and sort number; select marks the group chosen in a picker.
     */
    public static class CourseGroup implements Serializable {
        /**
         * CourseGroup is Serializable, so all its fields, select included, travel with it when it
         * is put into an Intent or Bundle.
         */
        private String id;
        private String groupName;
        /**
         * The sort number is kept as a string, so ordering groups by it needs parsing.
         */
        private String groupSort;
        /**
         * Starts false on every new instance; pickers set it to mark the chosen group and read it
         * back when binding.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupSort() {
            return groupSort;
        }

        public void setGroupSort(String groupSort) {
            this.groupSort = groupSort;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
