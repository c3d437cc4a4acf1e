/*
 * Response wrapping a code, a message and an ArrayList of TeacherLiveBean entries in data.
 */
package com.obbero.core.bean.json;

import com.obbero.core.bean.TeacherLiveBean;

import java.util.ArrayList;

public class TeacherLiveJsonBean {
    public String code;
    public ArrayList<TeacherLiveBean> data;
    public String message;
}
