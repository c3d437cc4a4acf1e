/*
 * Carries a student-side course result: it extends BaseResult, so it holds whatever that class
 * declares plus a Course object, two lists of Cover entries and flags, counts and identifiers kept
 * as Strings. Getters return the stored references and setters replace them with no copying or
 * checks, so each field declared here is null until set. Java serialization writes these fields,
 * so the Course and Cover objects must be serializable, and if BaseResult does not implement
 * Serializable its fields are skipped and it needs an accessible no-argument constructor for
 * reading back.
 */
package com.obbero.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 学生端课程详情返回结果
 */
public class StudentCourse extends BaseResult implements Serializable {
    private String pushAddress;
    private String followNum;
    private String isJoin;
    private String isFollow;
    private String studyAllCount;
    private String myLiveRoom;
    private String teachCourseCount;
    private String commentCount;
    private String msgCancelId;
    /**
     * Holds a Course, not the SeriseCourse type used by SeriseCourseDetail.
     */
    private Course course;
    /**
     * courseImgList and courseWaresList share the element type Cover but are separate lists, so
     * setting one leaves the other unchanged. In SeriseCourseDetail the field of the same name
     * holds CourseWare entries instead, so the two cannot be swapped directly.
     */
    private List<Cover> courseImgList;
    private List<Cover> courseWaresList;
    private String seriesCourseCount;
    private String managerId;
    private String gagUserId;

    public String getPushAddress() {
        return pushAddress;
    }

    public void setPushAddress(String pushAddress) {
        this.pushAddress = pushAddress;
    }

    public String getGagUserId() {
        return gagUserId;
    }

    public void setGagUserId(String gagUserId) {
        this.gagUserId = gagUserId;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String getSeriesCourseCount() {
        return seriesCourseCount;
    }

    public void setSeriesCourseCount(String seriesCourseCount) {
        this.seriesCourseCount = seriesCourseCount;
    }

    public List<Cover> getCourseImgList() {
        return courseImgList;
    }

    public void setCourseImgList(List<Cover> courseImgList) {
        this.courseImgList = courseImgList;
    }

    public List<Cover> getCourseWaresList() {
        return courseWaresList;
    }

    public void setCourseWaresList(List<Cover> courseWaresList) {
        this.courseWaresList = courseWaresList;
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public String getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(String isJoin) {
        this.isJoin = isJoin;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getStudyAllCount() {
        return studyAllCount;
    }

    public void setStudyAllCount(String studyAllCount) {
        this.studyAllCount = studyAllCount;
    }

    public String getFollowNum() {
        return followNum;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    public String getMyLiveRoom() {
        return myLiveRoom;
    }

    public void setMyLiveRoom(String myLiveRoom) {
        this.myLiveRoom = myLiveRoom;
    }

    public String getTeachCourseCount() {
        return teachCourseCount;
    }

    public void setTeachCourseCount(String teachCourseCount) {
        this.teachCourseCount = teachCourseCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getMsgCancelId() {
        return msgCancelId;
    }

    public void setMsgCancelId(String msgCancelId) {
        this.msgCancelId = msgCancelId;
    }

}
