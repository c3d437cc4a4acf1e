/*
 * Holds a response whose data list carries bank card entries with an int id, bank name, card
 * number, picture address and two background values.
 */
package com.obbero.mine.fragment.bean;

import java.io.Serializable;
import java.util.List;

public class MyBankCardBean implements Serializable {

    public String code;
    public String ext;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public String bankName;
        public String cardNo;
        public String picAddress;
        public String backgroundStart;
        public String backgroundEnd;
    }
}
