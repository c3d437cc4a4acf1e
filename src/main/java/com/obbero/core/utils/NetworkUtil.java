/*
 * Answers connection questions by comparing NetUtil's code with its literal values.
 */
package com.obbero.core.utils;

import android.content.Context;

/**
 * Yes/no questions about the connection, answered from NetUtil's state.
 */
public class NetworkUtil {

    public static boolean isNetworkConnect(Context context) {
        // Any connected type, including ones NetUtil lumps in as mobile, counts as connected.
        return NetUtil.getNetWorkState(context) != -1;
    }

    /** True when the active connection is not Wi-Fi (mobile data). */
    public static boolean isMobileConnected(Context context) {
        return NetUtil.getNetWorkState(context) == 0;
    }
}
