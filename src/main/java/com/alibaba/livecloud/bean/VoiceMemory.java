/*
 * Bean keyed by a string id under the xUtils db Id annotation, saving a courseware page, a
 * courseware size, and two display flags. Every field is a plain getter and setter pair with no
 * checks.
 */
package com.alibaba.livecloud.bean;

import com.lidroid.xutils.db.annotation.Id;

public class VoiceMemory {
    /**
     * The xUtils database uses this string as the row's primary key.
     */
    @Id
    private String key;
    //点开的课件
    private int page;
    //是否在直播过替换PPT的大小
    private int wareSize;
    //是否显示ppt
    private boolean showWare;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isShowWare() {
        return showWare;
    }

    public void setShowWare(boolean showWare) {
        this.showWare = showWare;
    }

    public boolean isShowBarrage() {
        return showBarrage;
    }

    public void setShowBarrage(boolean showBarrage) {
        this.showBarrage = showBarrage;
    }

    //是否显示弹幕
    private boolean showBarrage;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getWareSize() {
        return wareSize;
    }

    public void setWareSize(int wareSize) {
        this.wareSize = wareSize;
    }


}
