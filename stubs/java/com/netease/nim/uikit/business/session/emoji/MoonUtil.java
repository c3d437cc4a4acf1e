// Stand-in for the NetEase IM UI kit (nim uikit): puts message text into a text view, where the kit
// would draw its emoji for "[name]" tags. The stand-in has no emoji set, so the text shows as sent.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

public class MoonUtil {

    /**
     * The context and align arguments go unused here because no emoji images are made; in the kit
     * they load the emoji images and set how they align with the text.
     */
    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        ((TextView) textView).setText(new SpannableString(value == null ? "" : value));
    }
}
