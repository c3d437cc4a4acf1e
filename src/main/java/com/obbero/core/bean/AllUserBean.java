/*
 * Two independent lists: nothing ties users to allUser, and either field stays null until
 * assigned.
 */
package com.obbero.core.bean;

import java.util.List;

/**
 * 在线学生：users 为当前页，allUser 为全部学生 id
 */
public class AllUserBean {
    public List<OnlinStudent> users;
    public List<String> allUser;

    public List<OnlinStudent> getUsers() {
        return users;
    }

    public List<String> getAllUser() {
        return allUser;
    }
}
