/*
 * Holds one follower entry with a boxed Long id and four String fields.
 */
package com.obbero.mine.fragment.bean;

public class FollowMineBean {

    public Long id;
    public String createTime;
    public String name;
    public String photo;
    public String isReaderd;
}
