/*
 * Public fields with no accessors; callers read and write them directly.
 */
package com.obbero.core.bean;

/**
 * 编辑课程时的一段简介：文字和图片
 */
public class JianjieBean {
    public String jianjie;
    public String picaddress;
}
