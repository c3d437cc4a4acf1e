/*
 * Holds a page of RemoteListDataBean entries plus a separate id list; both are null until
 * assigned.
 */
package com.obbero.core.bean;

import java.util.List;

/**
 * 可连麦的在线学生：users 为当前页，allUser 为全部学生 id
 */
public class OnlineRemtoeListBean {
    public List<RemoteListDataBean> users;
    /**
     * Plain ids, kept apart from users so the full set is there even when users holds one page.
     */
    public List<String> allUser;

    public List<RemoteListDataBean> getUsers() {
        return users;
    }

    public List<String> getAllUser() {
        return allUser;
    }
}
