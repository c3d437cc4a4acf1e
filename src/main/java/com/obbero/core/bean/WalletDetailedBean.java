/*
 * Models a wallet-history response through public fields without accessors: a code, a message and
 * ext, with a list of nested DataBean records. Both classes implement Serializable, so serializing
 * the outer bean writes every record too.
 */
package com.obbero.core.bean;

import java.io.Serializable;
import java.util.List;

public class WalletDetailedBean  implements Serializable {

    public String code;
    public String message;
    public String ext;
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public String id;
        public String type;
        public String level;
        public String amount;
        public String optStatus;
        public String createTime;
        public String orderType;
        public String aAMOUNT;
        public String oAMOUNT;
        public String statusName;
        public String typeName;
    }
}
