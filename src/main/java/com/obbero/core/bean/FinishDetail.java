/*
 * Event object holding one boolean flag, set only through setFinishDetail.
 */
package com.obbero.core.bean;

/**
 * EventBus: 直播已结束，关闭详情页
 */
public class FinishDetail {
    private boolean finishDetail;

    public void setFinishDetail(boolean finishDetail) {
        this.finishDetail = finishDetail;
    }
}
