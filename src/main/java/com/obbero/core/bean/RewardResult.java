/*
 * Holds a reward call's outcome: a result code and text, the balance afterwards, and the chosen
 * item.
 */
package com.obbero.core.bean;

/**
 * 打赏结果，code 为 "000" 表示成功，afterBalance 为打赏后的余额
 */
public class RewardResult {
    /**
     * Compare with "000".equals(code); parsing it as a number would also accept "0", which is a
     * different code.
     */
    public String code;
    public String desc;
    /**
     * A string; parse before showing it as an amount or doing arithmetic.
     */
    public String afterBalance;
    public RewardItem data; // 本次打赏的项

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getAfterBalance() {
        return afterBalance;
    }

    public RewardItem getData() {
        return data;
    }
}
