/*
 * Plain data holder for the set-manager message; its fields are public and also have getters and
 * setters, so JSON mapping may use either.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 设置成为管理员：value 为账号，name 为昵称
 */
public class AddManagerCustomBen {
    public String value;
    public String name;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
