/*
 * Event object whose result defaults to 0, so an unset instance reads as success.
 */
package com.obbero.core.bean;

/**
 * EventBus: 微信支付结果，0 成功，-1 失败，-2 取消
 */
public class WXPayResult {
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
