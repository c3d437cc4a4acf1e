// Stand-in for the image picker library's status bar helper (com.lzy.imagepicker.util.statusbar):
// init() colours the activity's status bar as asked, with dark icons when asked (or, before
// Android 6, the colour darkened by the given amount). A transparent bar lets the page draw under it.
package com.lzy.imagepicker.util.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private int color = Color.TRANSPARENT;
    private boolean darkFont;
    private float darkenAlpha;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        // Each call makes a new helper here; the library keeps one per activity, and its destroy()
        // drops that one.
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        darkFont = isDarkFont;
        darkenAlpha = statusAlpha;
        return this;
    }

    /** statusBarColor is a colour resource. */
    public ImmersionBar statusBarColor(int statusBarColor) {
        color = ContextCompat.getColor(activity, statusBarColor);
        return this;
    }

    public void init() {
        if (Build.VERSION.SDK_INT < 21) return;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        int barColor = color;
        if (darkFont && Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else if (darkFont) {
            float keep = 1 - darkenAlpha;
            barColor = Color.argb(Math.max(Color.alpha(color), (int) (255 * darkenAlpha)),
                    (int) (Color.red(color) * keep), (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
        }
        if (Color.alpha(color) == 0) flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decor.setSystemUiVisibility(flags);
        window.setStatusBarColor(barColor);
    }

    /** Nothing is held between calls, so there is nothing to release. */
    public void destroy() {
    }
}
