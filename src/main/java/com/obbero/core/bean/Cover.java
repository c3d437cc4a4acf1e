/*
 * Base of CourseImage, CoursePhoto and CourseWare, so all three share address, content and
 * showAddress. Being Serializable lets it travel inside Serializable parents such as CourseDetail.
 * showAddress has no setter.
 */
package com.obbero.core.bean;

import java.io.Serializable;

/**
 * 课程简介或课件的一项：图片地址和文字
 */
public class Cover implements Serializable {
    public String address;
    public String content;
    public String showAddress; // 简介图片的显示地址

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShowAddress() {
        return showAddress;
    }
}
