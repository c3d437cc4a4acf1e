// Stand-in for the NetEase IM UI kit (nim uikit): the screen metrics its views size themselves by,
// read from the device's display when the class loads.
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {
    public static int screenWidth;
    public static int screenMin;
    public static int densityDpi;
    private static float density;

    static {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenMin = Math.min(metrics.widthPixels, metrics.heightPixels);
        densityDpi = metrics.densityDpi;
        density = metrics.density;
    }

    public static int dip2px(float dipValue) {
        return (int) (dipValue * density + 0.5f);
    }
}
