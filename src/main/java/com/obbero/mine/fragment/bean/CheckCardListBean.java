/*
 * Holds a response with code, ext and message strings and a data list of card entries, each with
 * an int id and sort position, a picture address and two background values.
 */
package com.obbero.mine.fragment.bean;

import java.io.Serializable;
import java.util.List;

public class CheckCardListBean implements Serializable{

    public String code;
    public String ext;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public String name;
        public String status;
        public int orderSort;
        public String picAddress;
        public String backgroundStart;
        public String backgroundEnd;
        public String remark;
    }
}
