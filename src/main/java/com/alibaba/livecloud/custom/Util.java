/*
 * Reads display metrics and converts between dp and px. The screen density is cached in a static
 * field the first time it is read.
 */
package com.alibaba.livecloud.custom;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class Util {
    /**
     * Get display metrics from context.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Uses the application context, so any Context works here.
        WindowManager manager = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * Zero means not read yet. Once set, the first density read is kept for later calls.
     */
    public static float sDensity = 0f;

    public static float getDensity(Context context) {
        if (sDensity == 0f) {
            DisplayMetrics dm = getDisplayMetrics(context);
            sDensity = dm.density;
        }
        return sDensity;
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds to nearest. 5dp at density 2.75 gives 13.75 + 0.5 =
        // 14.25, which becomes 14.
        return (int) (dp * Util.getDensity(context) + 0.5);
    }

    public static int px2dp(Context context, int px) {
        return (int) (px / Util.getDensity(context) + 0.5);
    }
}
