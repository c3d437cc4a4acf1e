/*
 * Adds the attach field to the fields inherited from ShareBgBean.
 */
package com.obbero.core.bean;

/**
 * 是否可自定义邀请卡背景：data 为 "1" 时可以，attach 为已上传的背景
 */
public class IsCustomBgBean extends ShareBgBean {
    public String attach;

    public String getAttach() {
        return attach;
    }
}
