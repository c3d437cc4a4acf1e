/*
 * Holds five package-private string fields with no accessors or constructor.
 */
package com.alibaba.livecloud.bean;

public class jijianEditBean {
    String Photo;
    String UserName;
    String SeriesCourseCount;
    String TeachCourseCount;
    String StudyAllCount;
}
