/*
 * Extends BaseResult with one string data field, null until assigned.
 */
package com.obbero.core.bean;

/**
 * 邀请卡背景预览：成功时 data 为图片地址，失败时为错误说明
 */
public class ShareBgBean extends BaseResult {
    public String data;

    public String getData() {
        return data;
    }
}
