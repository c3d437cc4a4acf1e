package com.obbero.core.bean;

/**
 * 极简直播间给学生的弹窗数据，没有调用者读取其内容
 */
public class JijianStudentPuput {
}
