/*
 * id is set only by the constructor and read through getId; no shown code reassigns it.
 */
package com.obbero.core.bean;

/**
 * EventBus: 首页跳转到课程分类 id 对应的标签页
 */
public class EventFire {
    private String id;

    public EventFire(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
