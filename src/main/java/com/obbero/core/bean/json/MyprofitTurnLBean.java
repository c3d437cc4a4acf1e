/*
 * Holds one entry of a relay list: user name and photo, a creation time, a pay count and a total,
 * all strings. It keeps two time fields, CREATE_TIME and createTime, each with its own getter and
 * setter, so setting one leaves the other unchanged, and toString prints the five upper-case
 * fields.
 */
package com.obbero.core.bean.json;

//转发列表
public class MyprofitTurnLBean {
    String USER_NAME;
    String USER_PHOTO;
    String CREATE_TIME;
    /**
     * PAY_COUNT and TOTAL are strings, so callers parse them before comparing or summing.
     */
    String PAY_COUNT;
    String TOTAL;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * createTime is separate from CREATE_TIME and is reached through getCreateTime and
     * setCreateTime.
     */
    String createTime;

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getUSER_PHOTO() {
        return USER_PHOTO;
    }

    public void setUSER_PHOTO(String USER_PHOTO) {
        this.USER_PHOTO = USER_PHOTO;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getPAY_COUNT() {
        return PAY_COUNT;
    }

    public void setPAY_COUNT(String PAY_COUNT) {
        this.PAY_COUNT = PAY_COUNT;
    }

    public String getTOTAL() {
        return TOTAL;
    }

    public void setTOTAL(String TOTAL) {
        this.TOTAL = TOTAL;
    }

    @Override
    public String toString() {
        return "MyprofitTurnLBean{" +
                "USER_NAME='" + USER_NAME + '\'' +
                ", USER_PHOTO='" + USER_PHOTO + '\'' +
                ", CREATE_TIME='" + CREATE_TIME + '\'' +
                ", PAY_COUNT='" + PAY_COUNT + '\'' +
                ", TOTAL='" + TOTAL + '\'' +
                '}';
    }
}
