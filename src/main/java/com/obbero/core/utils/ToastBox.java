/*
 * Forwards to ToastBoxs.makeTextString and returns its toast unshown.
 */
package com.obbero.core.utils;

import android.content.Context;

import cn.sharesdk.onekeyshare.ToastBoxs;

/**
 * The centred box toast. It is the same toast as ToastBoxs (layout view_box_toasts), which this
 * hands the text to.
 */
public class ToastBox {

    public static ToastBoxs makeText(Context context, String text, int duration) {
        // The caller must call show on the returned toast; nothing is shown here.
        return ToastBoxs.makeTextString(context, text, duration);
    }
}
