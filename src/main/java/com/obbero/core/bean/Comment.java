/*
 * A plain holder for one comment; createTime stays a String, so any sorting or formatting must
 * parse it first.
 */
package com.obbero.core.bean;

/**
 * 课程评论
 */
public class Comment {
    public String name;
    public String photo;
    public String content;
    public String createTime;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
