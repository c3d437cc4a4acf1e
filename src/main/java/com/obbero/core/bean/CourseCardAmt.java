/*
 * Both fields are text, so a caller compares type as a string and parses value before using it as
 * an amount.
 */
package com.obbero.core.bean;

/**
 * 邀请卡分享奖励，type 为 student 时 value 是奖励金额
 */
public class CourseCardAmt {
    public String type;
    public String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
