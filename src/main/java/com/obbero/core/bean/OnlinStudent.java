/*
 * Holds an online student's id, name and photo with getters and setters. ShowUser and
 * RemoteListDataBean extend it, so any change to these fields reaches both.
 */
package com.obbero.core.bean;

/**
 * 在线学生
 */
public class OnlinStudent {
    public String id;
    public String name;
    public String photo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
