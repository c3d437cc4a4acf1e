// Stand-in for the NetEase IM SDK (nimlib): connection states of the IM link and of a chat room.
package com.netease.nimlib.sdk;

/**
 * Only these states exist in this stub; the SDK's enum has more, such as PWD_ERROR and FORBIDDEN.
 */
public enum StatusCode {
    UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, LOGINED, KICKOUT
}
