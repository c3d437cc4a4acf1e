// Stand-in for the NetEase IM SDK (nimlib): the direction of a history query from its anchor time.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    /**
     * The SDK also has QUERY_NEW.
     */
    QUERY_OLD
}
