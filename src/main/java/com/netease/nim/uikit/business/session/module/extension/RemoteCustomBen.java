/*
 * Plain bean for the call-signalling payload; its four field names are the same as the keys
 * RemoteAttachment.packData writes, so changing one name means changing that key too.
 */
package com.netease.nim.uikit.business.session.module.extension;

/**
 * 连麦信令：发起人 userId（及其头像、名字）发给 toUserId
 */
public class RemoteCustomBen {
    public String userId;
    public String toUserId;
    public String avatar;
    public String name;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
