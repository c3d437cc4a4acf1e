/*
 * Static view helpers: unit and screen sizes, keyboard hiding, a popup scale-in, search
 * highlighting and ShareSDK web-page sharing.
 */
package com.obbero.core.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;

import com.obbero.core.R;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class UiUtils {

    public static int dp2px(Context context, float dp) {
        return StringUtils2.dip2px(context, dp);
    }

    public static int px2dip(Context context, float px) {
        // Like dp2px, adding 0.5 rounds positive results to the nearest dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidthInPx(Context context) {
        // These are the display metrics of the context's resources, so they follow the current
        // orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Hides the soft keyboard of whatever view in the activity holds the focus.
     */
    public static void closeKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With nothing focused, the decor view's token still names the activity's window, so
            // the keyboard can be hidden.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static String subZeroAndDot(String number) {
        return StringUtils2.subZeroAndDot(number);
    }

    /**
     * Lets a popup's content grow from its centre when the popup opens.
     */
    public static void PopView(View view) {
        // Pivots 0.5 of the view's own size scale it from its centre, from 80% to full size.
        ScaleAnimation animation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        view.startAnimation(animation);
    }

    /**
     * The text with every occurrence of the search word in the app's main colour.
     */
    public static SpannableString getTextSpannable(Context context, String search, String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // The early return matters: with an empty search, indexOf would return the same index
        // forever and the loop would never end.
        if (TextUtils.isEmpty(search) || text == null) {
            return spannable;
        }
        int color = ContextCompat.getColor(context, R.color.main_color);
        int start = text.indexOf(search);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + search.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the current match, so overlaps are not marked: "aa" in
            // "aaa" colours only the first two characters.
            start = text.indexOf(search, start + search.length());
        }
        return spannable;
    }

    /**
     * Shares a web page (title, text, picture, link) to the named platform (Wechat.NAME,
     * WechatMoments.NAME, QQ.NAME, ...). The id names what is shared; the link already carries it,
     * so it is not sent again.
     */
    public static void share(String platformName, Context context, String title, String text, String imageUrl,
                             String url, String id) {
        share(platformName, context, title, text, imageUrl, url, id, null);
    }

    public static void share(String platformName, Context context, String title, String text, String imageUrl,
                             String url, String id, PlatformActionListener listener) {
        Platform.ShareParams params = new Platform.ShareParams();
        // SHARE_WEBPAGE makes the platform show a link card built from the title, text and
        // picture.
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setText(text);
        params.setImageUrl(imageUrl);
        params.setUrl(url);
        Platform platform = ShareSDK.getPlatform(platformName);
        // The given listener, or null from the short form, is set on the platform before each
        // share, so this share's callbacks go to it.
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }
}
