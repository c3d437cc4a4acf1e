/*
 * Pairs an account amount held as text with a list of RewardItem entries. The setter keeps the
 * caller's list itself, so later changes to that list show through the getter.
 */
package com.obbero.core.bean;

import java.util.List;

public class UserReward {
    private String accountAmount;
    private List<RewardItem> userRewardList;

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public List<RewardItem> getUserRewardList() {
        return userRewardList;
    }

    public void setUserRewardList(List<RewardItem> userRewardList) {
        this.userRewardList = userRewardList;
    }
}
