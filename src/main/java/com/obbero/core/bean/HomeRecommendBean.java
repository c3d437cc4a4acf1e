/*
 * Models the home recommendation response: one DataBean holding carousel ads, weekly picks and the
 * full course list. CourseAllSelectionBean is the shared course item. The ad's course and the
 * weekly picks subclass it without adding fields, so code that takes a CourseAllSelectionBean
 * accepts them too. Other beans such as FreeZoneBean, WeekMore, HomeSearchBean and MainHomeBean
 * reuse the same item type. Server fields are public strings with getters, while searchName and
 * isEmpty are private markers with setters.
 */
package com.obbero.core.bean;

import java.util.List;

/**
 * 首页推荐
 */
public class HomeRecommendBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * None of the three lists is initialized here, so each must be null-checked before iterating.
     */
    public static class DataBean {
        public List<AdvertisingListBean> advertisingList;
        public List<CourseWeeklySelectionBean> courseWeeklySelection;
        public List<CourseAllSelectionBean> courseAllSelection;

        public List<AdvertisingListBean> getAdvertisingList() {
            return advertisingList;
        }

        public List<CourseWeeklySelectionBean> getCourseWeeklySelection() {
            return courseWeeklySelection;
        }

        public List<CourseAllSelectionBean> getCourseAllSelection() {
            return courseAllSelection;
        }

        /**
         * 轮播广告
         */
        public static class AdvertisingListBean {
            public String advertType;
            public String picAddress;
            /**
             * Typed as a CourseAllSelectionBean subclass, so it carries the full course field set.
             */
            public MapCourseInfoBean mapCourseInfo;

            public String getAdvertType() {
                return advertType;
            }

            public String getPicAddress() {
                return picAddress;
            }

            public MapCourseInfoBean getMapCourseInfo() {
                return mapCourseInfo;
            }

            /**
             * 广告对应的课程
             */
            public static class MapCourseInfoBean extends CourseAllSelectionBean {
            }
        }

        /**
         * 课程列表的一项，首页、分类、搜索和排行的课程都是这个格式
         */
        public static class CourseAllSelectionBean {
            public String id;
            public String appId; // 老师 id
            public String userName;
            public String topic;
            public String coverssAddress;
            /**
             * A string flag, so test it as "1".equals(value) to avoid a null dereference.
             */
            public String isSeriesCourse; // "1" 系列课
            public String seriesCourseId;
            /**
             * Kept as text; parse before doing arithmetic.
             */
            public String updatedCount;
            /**
             * Compared as text, "0" or "1", not as a number.
             */
            public String liveWay; // 0 视频，1 语音
            public String statusStr; // "2" 直播中
            public String startTimeStr;
            public String joinCount;
            /**
             * As a string, "0.00" and "0" differ, so a text check must match the exact format;
             * parsing as a decimal avoids that.
             */
            public String chargeAmt; // "0.00" 免费
            /**
             * Other items leave it null, so readers should take it from the first element.
             */
            private String searchName; // 搜索词，只放在第一项
            /**
             * Defaults to false; a placeholder is an otherwise blank instance with setEmpty(true).
             */
            private boolean isEmpty; // 空白占位项

            public String getId() {
                return id;
            }

            public String getAppId() {
                return appId;
            }

            public String getUserName() {
                return userName;
            }

            public String getTopic() {
                return topic;
            }

            public String getCoverssAddress() {
                return coverssAddress;
            }

            public String getIsSeriesCourse() {
                return isSeriesCourse;
            }

            public String getSeriesCourseId() {
                return seriesCourseId;
            }

            public String getUpdatedCount() {
                return updatedCount;
            }

            public String getLiveWay() {
                return liveWay;
            }

            public String getStatusStr() {
                return statusStr;
            }

            public String getStartTimeStr() {
                return startTimeStr;
            }

            public String getJoinCount() {
                return joinCount;
            }

            public String getChargeAmt() {
                return chargeAmt;
            }

            public String getSearchName() {
                return searchName;
            }

            public void setSearchName(String searchName) {
                this.searchName = searchName;
            }

            /**
             * Under JavaBeans naming, this getter and setEmpty form a property called empty.
             */
            public boolean isEmpty() {
                return isEmpty;
            }

            public void setEmpty(boolean isEmpty) {
                this.isEmpty = isEmpty;
            }
        }

        /**
         * 每周精选
         */
        public static class CourseWeeklySelectionBean extends CourseAllSelectionBean {
        }
    }
}
