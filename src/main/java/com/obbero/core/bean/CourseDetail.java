/*
 * Holds the teacher-side details of one course as Strings plus two lists of Cover-shaped items.
 * Being Serializable, it can be put whole into an Intent or Bundle. Setters cover only the cover,
 * the isShowWare flag, remark, teacher description and the two lists, while appId, topic,
 * stratTime and targetUsers are read through getters only.
 */
package com.obbero.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 老师端课程详情(设置课程信息)
 */
public class CourseDetail implements Serializable {
    public String appId;
    public String topic;
    /**
     * Read through getStratTime; unlike Course, there is no separate end time here.
     */
    public String stratTime;
    public String targetUsers;
    public String coverssAddress;
    public String isShowWare;
    public String remark;
    public String teacherDesc;
    /**
     * Both lists hold Cover subclasses, and every element must itself be Serializable for the
     * whole object to serialize, which Cover provides.
     */
    public List<CoursePhoto> coursePhoto; // 课件
    public List<CourseImage> courseImgList; // 简介图片

    public String getAppId() {
        return appId;
    }

    public String getTopic() {
        return topic;
    }

    public String getStratTime() {
        return stratTime;
    }

    public String getTargetUsers() {
        return targetUsers;
    }

    public String getCoverssAddress() {
        return coverssAddress;
    }

    public void setCoverssAddress(String coverssAddress) {
        this.coverssAddress = coverssAddress;
    }

    public String getIsShowWare() {
        return isShowWare;
    }

    public void setIsShowWare(String isShowWare) {
        this.isShowWare = isShowWare;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTeacherDesc() {
        return teacherDesc;
    }

    public void setTeacherDesc(String teacherDesc) {
        this.teacherDesc = teacherDesc;
    }

    public List<CoursePhoto> getCoursePhoto() {
        return coursePhoto;
    }

    public void setCoursePhoto(List<CoursePhoto> coursePhoto) {
        this.coursePhoto = coursePhoto;
    }

    public List<CourseImage> getCourseImgList() {
        return courseImgList;
    }

    public void setCourseImgList(List<CourseImage> courseImgList) {
        this.courseImgList = courseImgList;
    }
}
