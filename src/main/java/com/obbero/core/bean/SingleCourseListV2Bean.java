/*
 * Response wrapper holding course groups, each with a name and its SingleCourse2 list.
 */
package com.obbero.core.bean;

import java.util.List;

/**
 * 系列课按分组的单课列表
 */
public class SingleCourseListV2Bean {
    public List<GroupCourse> data;

    public List<GroupCourse> getData() {
        return data;
    }

    /**
     * Both fields come straight from the response and may be null, so check them before use.
     */
    public static class GroupCourse {
        public String groupName;
        public List<SingleCourse2> courses;

        public String getGroupName() {
            return groupName;
        }

        public List<SingleCourse2> getCourses() {
            return courses;
        }
    }
}
