/*
 * Holds a response with a code and a CardList payload, whose nested Card entries carry a code plus
 * a package-private pic that outside this package is set through the two-argument constructor.
 */
package com.obbero.core.bean.json;

import java.util.List;

public class CardJsonBean {

    public String code;

    public CardList data;

    public static class CardList {
        public String code;
        public List<Card> listInviCards;
        public String url;
        public String shareAddress;
    }

    public static class Card {

        public Card(String code, String pic) {
            this.code = code;
            this.pic = pic;
        }

        public Card() {
        }

        public String code;
        String pic;//自己定义的字段保存图片url

    }

}
