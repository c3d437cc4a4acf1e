/*
 * Extends BaseResult with five income figures, total, reward, course, dis and relay, each a double
 * behind a plain getter and setter. Nothing here derives totalIncome from the others, so whatever
 * value is set is returned as is, and each field reads 0.0 until set.
 */
package com.obbero.core.bean.json;

import com.obbero.core.bean.BaseResult;

public class MyTodayReceiveBeans extends BaseResult {
    public double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public double getRewardIncome() {
        return rewardIncome;
    }

    public void setRewardIncome(double rewardIncome) {
        this.rewardIncome = rewardIncome;
    }

    public double getCourseIncome() {
        return courseIncome;
    }

    public void setCourseIncome(double courseIncome) {
        this.courseIncome = courseIncome;
    }

    public double getDisIncome() {
        return disIncome;
    }

    public void setDisIncome(double disIncome) {
        this.disIncome = disIncome;
    }

    public double getRelayIncome() {
        return relayIncome;
    }

    public void setRelayIncome(double relayIncome) {
        this.relayIncome = relayIncome;
    }

    /**
     * Doubles hold binary fractions, so amounts such as 0.1 may not sum exactly.
     */
    private double totalIncome;
    private double rewardIncome;
    private double courseIncome;
    private double disIncome;
    private double relayIncome;

}
