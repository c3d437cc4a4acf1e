// Stand-in for the NetEase IM UI kit (nim uikit): its entry point, keeping the app's context (given
// once by init, from the application) and the IM account the screens act as.
package com.netease.nim.uikit.api;

import android.content.Context;

public class NimUIKit {
    private static Context context;
    private static String account;

    public static void init(Context context) {
        // Only the context is kept here; the kit's own init also sets up its options and data
        // providers.
        NimUIKit.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }
}
