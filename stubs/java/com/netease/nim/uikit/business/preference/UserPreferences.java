// Stand-in for the NetEase IM UI kit (nim uikit): its saved settings, here only whether audio
// messages play through the earpiece. Kept in the shared preferences of the context given to
// NimUIKit.init.
package com.netease.nim.uikit.business.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.uikit.api.NimUIKit;

public class UserPreferences {
    private static final String KEY_EAR_PHONE_MODE = "KEY_EAR_PHONE_MODE";

    public static boolean isEarPhoneModeEnable() {
        return preferences().getBoolean(KEY_EAR_PHONE_MODE, false);
    }

    public static void setEarPhoneModeEnable(boolean on) {
        preferences().edit().putBoolean(KEY_EAR_PHONE_MODE, on).apply();
    }

    private static SharedPreferences preferences() {
        return NimUIKit.getContext().getSharedPreferences("nim_uikit_preferences", Context.MODE_PRIVATE);
    }
}
