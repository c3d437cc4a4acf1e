/*
 * Holds one selectable reward option: server fields are read-only strings, and the selection flag
 * is local state.
 */
package com.obbero.core.bean;

/**
 * 打赏项：id、金额(学币)、图片和说明
 */
public class RewardItem {
    public String id;
    public String amount;
    public String picAddress;
    public String remark;
    /**
     * Defaults to false and changes only through setSelect.
     */
    private boolean select; // 是否选中

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getPicAddress() {
        return picAddress;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
