/*
 * Extends BaseResult with public per-course distribution fields; amount is a double and the two
 * counts are ints, while courseCount and totalAmount are kept as strings.
 */
package com.obbero.core.bean.json;

import com.obbero.core.bean.BaseResult;

public class MyprofitDistributionBean extends BaseResult {
    public String userName;
    public String topic;
    public String address;
    public double amount;
    public int visitCount;
    public int joinCount;
    public String createTime;
    public String startTime;
    public String courseId;
    public String courseCount;
    public String type;
    public String totalAmount;
    public String liveWay;

}
