/*
 * Bean with no logic: every field starts at its Java default, so attention is false and the
 * strings are null until set.
 */
package com.obbero.mine.fragment.bean;

/**
 * A live room the user follows: the room's id, name and photo, its follower count as a string,
 * and whether the user follows it now.
 */
public class MyAttention {

    private String id;
    private String name;
    private String photo;
    /**
     * The follower count is kept as text, so arithmetic on it needs parsing first.
     */
    private String count;
    /**
     * The only field that is not a String; isAttention and setAttention follow the boolean bean
     * naming.
     */
    private boolean attention;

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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }
}
