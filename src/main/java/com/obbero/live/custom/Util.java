/*
 * Converts between dp and pixels with the display density, fetched via the application context's
 * WindowManager and cached in sDensity.
 */
package com.obbero.live.custom;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class Util {
    public static float sDensity;

    public static DisplayMetrics getDisplayMetrics(Context context){
        DisplayMetrics dm=new DisplayMetrics();
        WindowManager wm=(WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    // density is cached after the first lookup
    public static float getDensity(Context context){
        // Zero means unset, so the lookup repeats until a nonzero density is stored.
        if (sDensity==0.0)
            sDensity=getDisplayMetrics(context).density;
        return sDensity;
    }

    public static int dp2px(Context context,int dpVal){
        // Rounds by adding 0.5 then truncating: 3 dp at density 1.5 gives 5.
        return (int)(dpVal*getDensity(context)+0.5);
    }

    public static int px2dp(Context context,int pxVal){
        return (int)(pxVal/getDensity(context)+0.5);
    }
}
