/*
 * Carries the details of one series course as a plain bean: a nested SeriseCourse object, a list
 * of CourseWare entries, and counts and flags that are all kept as Strings. Nothing here parses or
 * checks values, so each field stays null until set and callers must convert counts themselves.
 * With no serialVersionUID declared, Java derives one from the class structure, so adding or
 * removing a field stops older serialized copies from being read back.
 */
package com.obbero.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 系列课详情实体类
 */

public class SeriseCourseDetail implements Serializable{
    /**
     * The setter keeps the caller's list itself, not a copy, so later changes to that list show
     * through getCourseImgList.
     */
    private List<CourseWare> courseImgList;
    private String isFollow;
    private String myLiveRoom;
    private String commentCount;
    private String isJoin;
    private String notCourseCount;
    /**
     * Java serialization of this bean also writes this object and the CourseWare entries, so
     * writing fails with NotSerializableException unless their runtime classes are serializable
     * too.
     */
    private SeriseCourse seriesCourse;//课程信息
    private String teachCourseCount;
    private String studyAllCount;
    private String alreadyCourseCount;
    private String seriesCourseCount;

    public String getAlreadyCourseCount() {
        return alreadyCourseCount;
    }

    public void setAlreadyCourseCount(String alreadyCourseCount) {
        this.alreadyCourseCount = alreadyCourseCount;
    }

    public String getMyLiveRoom() {
        return myLiveRoom;
    }

    public void setMyLiveRoom(String myLiveRoom) {
        this.myLiveRoom = myLiveRoom;
    }

    public String getNotCourseCount() {
        return notCourseCount;
    }

    public void setNotCourseCount(String notCourseCount) {
        this.notCourseCount = notCourseCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public List<CourseWare> getCourseImgList() {
        return courseImgList;
    }

    public void setCourseImgList(List<CourseWare> courseImgList) {
        this.courseImgList = courseImgList;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public SeriseCourse getSeriesCourse() {
        return seriesCourse;
    }

    public void setSeriesCourse(SeriseCourse seriesCourse) {
        this.seriesCourse = seriesCourse;
    }

    public String getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(String isJoin) {
        this.isJoin = isJoin;
    }

    public String getStudyAllCount() {
        return studyAllCount;
    }

    public void setStudyAllCount(String studyAllCount) {
        this.studyAllCount = studyAllCount;
    }

    public String getTeachCourseCount() {
        return teachCourseCount;
    }

    public void setTeachCourseCount(String teachCourseCount) {
        this.teachCourseCount = teachCourseCount;
    }

    public String getSeriesCourseCount() {
        return seriesCourseCount;
    }

    public void setSeriesCourseCount(String seriesCourseCount) {
        this.seriesCourseCount = seriesCourseCount;
    }
}
