/*
 * Models a recharge response through public fields: code, message, ext, an int orderId that reads
 * 0 until set, and a list of DataBean options. Each option's isSelect starts false when the option
 * is constructed.
 */
package com.obbero.core.bean;

import java.util.List;

public class WalletRechargeBean {

    public String code;
    public String message;
    public String ext;
    public int orderId;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String amount;
        public String llReallyAmount;
        public String userReallyAmount;
        public String status;
        public String type;
        public String remark;
        public String createTime;
        public boolean isSelect = false;
        public String iosCommodityId;
        public String iosCommodityName;
    }
}
