/*
 * Models search results in three lists. Single and series courses reuse HomeRecommendBean's course
 * item, while live rooms use the local LiveRoomsBean with id, name, cover and follow count. Both
 * item types carry a private searchName with a setter that client code fills with the query text.
 */
package com.obbero.core.bean.json;

import com.obbero.core.bean.HomeRecommendBean;
import java.util.List;

/**
 * 首页搜索：单课、系列课和直播间
 */
public class HomeSearchBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * No list is initialized here, so each may be null and must be checked before iterating.
     */
    public static class DataBean {
        public List<HomeRecommendBean.DataBean.CourseAllSelectionBean> coursesD; // 单课
        public List<HomeRecommendBean.DataBean.CourseAllSelectionBean> coursesX; // 系列课
        public List<LiveRoomsBean> liveRooms;

        public List<HomeRecommendBean.DataBean.CourseAllSelectionBean> getCoursesD() {
            return coursesD;
        }

        public List<HomeRecommendBean.DataBean.CourseAllSelectionBean> getCoursesX() {
            return coursesX;
        }

        public List<LiveRoomsBean> getLiveRooms() {
            return liveRooms;
        }

        /**
         * 直播间
         */
        public static class LiveRoomsBean {
            public String id;
            public String name;
            public String coverssAddress;
            /**
             * Kept as text; parse before numeric display or sorting.
             */
            public String followCount;
            /**
             * Other rooms leave it null, so readers take it from the first element.
             */
            private String searchName; // 搜索词，只放在第一项

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCoverssAddress() {
                return coverssAddress;
            }

            public String getFollowCount() {
                return followCount;
            }

            public String getSearchName() {
                return searchName;
            }

            public void setSearchName(String searchName) {
                this.searchName = searchName;
            }
        }
    }
}
