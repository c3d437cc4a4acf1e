/*
 * Carries one public string field, lianjie, with no accessors or checks.
 */
package com.obbero.core.bean;

/**
 * EventBus: 编辑好的广告链接
 */
public class Guanggao {
    public String lianjie;
}
