/*
 * Models the main home page response and extends BaseResult for the shared result fields. Its
 * DataBean holds five lists: ads, weekly picks, live-now, upcoming and selected courses. Every
 * course list type is an empty subclass of HomeRecommendBean's course item, so all of them share
 * one field set. The nested CourseAllSelectionBean reuses the name of the class it extends, so
 * inside this file the short name means the local subclass.
 */
package com.obbero.core.bean;

import java.util.List;

/**
 * 首页数据，ext 为未读消息数
 */
public class MainHomeBean extends BaseResult {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * No list is initialized here, so each may be null and must be checked before use.
     */
    public static class DataBean {
        public List<AdvertisingListBean> advertisingList;
        public List<CourseWeeklySelectionBean> courseWeeklySelection;
        public List<BeingroadcastiveBean> beingroadcastive;
        public List<AdvanceBean> advance;
        /**
         * Typed with the local subclass, so it is not assignable to a List of HomeRecommendBean's
         * item type without copying or a wildcard.
         */
        public List<CourseAllSelectionBean> courseAllSelection;

        public List<AdvertisingListBean> getAdvertisingList() {
            return advertisingList;
        }

        public List<CourseWeeklySelectionBean> getCourseWeeklySelection() {
            return courseWeeklySelection;
        }

        public List<BeingroadcastiveBean> getBeingroadcastive() {
            return beingroadcastive;
        }

        public List<AdvanceBean> getAdvance() {
            return advance;
        }

        public List<CourseAllSelectionBean> getCourseAllSelection() {
            return courseAllSelection;
        }

        /**
         * 轮播广告：advertType 1 网页，2 课程，3 直播间
         */
        public static class AdvertisingListBean {
            /**
             * Held as a string, so match the "1", "2" and "3" cases as text.
             */
            public String advertType;
            public String picAddress;
            public String openUrl;
            /**
             * A bare course id, alongside mapCourseInfo, which carries the full course record.
             */
            public String courseId;
            public MapCourseInfoBean mapCourseInfo;

            public String getAdvertType() {
                return advertType;
            }

            public String getPicAddress() {
                return picAddress;
            }

            public String getOpenUrl() {
                return openUrl;
            }

            public String getCourseId() {
                return courseId;
            }

            public MapCourseInfoBean getMapCourseInfo() {
                return mapCourseInfo;
            }

            /**
             * 广告对应的课程
             */
            public static class MapCourseInfoBean extends HomeRecommendBean.DataBean.CourseAllSelectionBean {
            }
        }

        /**
         * 每周精选
         */
        public static class CourseWeeklySelectionBean extends HomeRecommendBean.DataBean.CourseAllSelectionBean {
        }

        /**
         * 正在直播
         */
        public static class BeingroadcastiveBean extends HomeRecommendBean.DataBean.CourseAllSelectionBean {
        }

        /**
         * 即将开播
         */
        public static class AdvanceBean extends HomeRecommendBean.DataBean.CourseAllSelectionBean {
        }

        /**
         * 精选课程
         */
        public static class CourseAllSelectionBean extends HomeRecommendBean.DataBean.CourseAllSelectionBean {
        }
    }
}
