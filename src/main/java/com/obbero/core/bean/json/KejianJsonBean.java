/*
 * Response holding ext and a list of picture entries; data has no getter, so callers read the
 * public field directly.
 */
package com.obbero.core.bean.json;

import java.util.List;

/**
 * 课件列表，ext 为当前课件页
 * 每一页是一张课件图片(InfoCourseJsonBean.Pictur，只有 address)
 */
public class KejianJsonBean {
    public String ext;
    public List<InfoCourseJsonBean.Pictur> data;

    public String getExt() {
        return ext;
    }
}
