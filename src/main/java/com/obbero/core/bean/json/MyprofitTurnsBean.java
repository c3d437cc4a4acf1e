/*
 * Holds a total plus a list of MyprofitTurnBean rows; the total stays a string and both are null
 * until assigned.
 */
package com.obbero.core.bean.json;

import java.util.List;

/**
 * 收益-转播列表：total 为转播总收益
 */
public class MyprofitTurnsBean {
    public String total;
    public List<MyprofitTurnBean> list;

    public String getTotal() {
        return total;
    }

    public List<MyprofitTurnBean> getList() {
        return list;
    }
}
