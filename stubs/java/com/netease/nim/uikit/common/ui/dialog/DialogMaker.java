// Stand-in for the NetEase IM UI kit (nim uikit): its shared progress dialog. The app only updates
// and dismisses it and never opens it, so there is no dialog for these calls to act on.
package com.netease.nim.uikit.common.ui.dialog;

public class DialogMaker {

    public static void updateLoadingMessage(String message) {
    }

    public static void dismissProgressDialog() {
    }
}
