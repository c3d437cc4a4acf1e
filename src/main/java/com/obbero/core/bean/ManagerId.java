/*
 * Holds live-room status values as public strings plus a list of ShowUser entries, each read
 * through a plain getter. Counts, amounts and server time stay as text, so any arithmetic or
 * comparison needs parsing first.
 */
package com.obbero.core.bean;

import java.util.List;

/**
 * 推流地址返回的 ext：直播间的收益、人数、管理员、连麦权限等
 */
public class ManagerId {
    public String managerId;
    public String incomeAmt;
    public String userCount;
    /**
     * Null until assigned; check it before iterating.
     */
    public List<ShowUser> showUsers;
    /**
     * String flags; their values are not interpreted in this class.
     */
    public String hasConnectAuth;
    public String isCanConnect;
    public String coverssAddress;
    public String serverTime;

    public String getManagerId() {
        return managerId;
    }

    public String getIncomeAmt() {
        return incomeAmt;
    }

    public String getUserCount() {
        return userCount;
    }

    public List<ShowUser> getShowUsers() {
        return showUsers;
    }

    public String getHasConnectAuth() {
        return hasConnectAuth;
    }

    public String getIsCanConnect() {
        return isCanConnect;
    }

    public String getCoverssAddress() {
        return coverssAddress;
    }

    public String getServerTime() {
        return serverTime;
    }
}
