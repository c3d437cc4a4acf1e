/*
 * getData returns the list field itself, which is null until assigned.
 */
package com.obbero.core.bean;

import java.util.List;

/**
 * 评论列表
 */
public class CommentBean {
    public List<Comment> data;

    public List<Comment> getData() {
        return data;
    }
}
