/*
 * Event object carrying a Context and a course id, each set and read through plain accessors.
 */
package com.obbero.core.bean;

import android.content.Context;

/**
 * EventBus: 从直播间快捷开播
 */
public class StartLiveBean {
    /**
     * Whatever Context is stored stays referenced for as long as this object lives.
     */
    private Context context;
    private String courseId;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
