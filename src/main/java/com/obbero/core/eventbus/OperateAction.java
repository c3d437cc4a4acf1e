/*
 * Event describing an operation on an account, with action being either JINYAN or HUIFU and
 * isJinyan carried as a separate flag.
 */
package com.obbero.core.eventbus;

public class OperateAction {
    public int action;
    public String account;
    public boolean isJinyan;
    /**
     * Values for the action field; the constructor does not check that action is one of them.
     */
    public static final int JINYAN = 1;
    public static final int HUIFU = 2;

    public OperateAction(int action, String account, boolean isJinyan) {
        this.action = action;
        this.account = account;
        this.isJinyan = isJinyan;
    }
}
