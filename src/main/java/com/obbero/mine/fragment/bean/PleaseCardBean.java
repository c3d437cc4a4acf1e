/*
 * Holds a single-object response whose data carries share addresses, an isPermit flag and a list
 * of card entries, each with an int id and String address, xy, code and name.
 */
package com.obbero.mine.fragment.bean;

import java.util.List;

public class PleaseCardBean {

    public String code;
    public String ext;
    public String message;
    public int orderId;

    public DataBean data;

    public static class DataBean {
        public String code;
        public String url;
        public String cardUrl;
        public String shareAddress;
        public String isPermit;

        public List<ListInviCardsBean> listInviCards;

        public static class ListInviCardsBean {
            public String address;
            public String xy;
            public String code;
            public String name;
            public int id;
        }
    }
}
