/*
 * Carries the follower count as a string, read through getUserFollowCount.
 */
package com.obbero.core.bean;

/**
 * 直播间关注人数
 */
public class LiveRoomFollowCountBean {
    public String userFollowCount;

    public String getUserFollowCount() {
        return userFollowCount;
    }
}
