/*
 * Shows a short Snackbar moved to the top of its parent and restyled with dark text on a light
 * background, with an icon placed before the message.
 */
package com.obbero.mine.fragment.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.mine.R;

/**
 * 自定义Sanckbar 使顶部显示
 */

public class ViewUtils {
    public static void setSnackBar(View view, String content, Context context) {
        Snackbar snackbar = Snackbar.make(view, content, Snackbar.LENGTH_SHORT);

        View view1 = snackbar.getView();
        ViewGroup.LayoutParams lp1 = view1.getLayoutParams();

        // Keeps the snackbar view's own width and height but swaps in CoordinatorLayout params so
        // that gravity TOP can be set on it.
        CoordinatorLayout.LayoutParams lp2 = new CoordinatorLayout.LayoutParams(lp1.width, lp1.height);
        TextView textView = ((TextView) view1.findViewById(R.id.snackbar_text));
        textView.setTextColor(Color.parseColor("#28292f"));
        lp2.gravity = Gravity.TOP;
        view1.setLayoutParams(lp2);
        view1.setBackgroundColor(Color.parseColor("#f8f8f8"));

        // The context is used only for this icon; adding it at index 0 of the SnackbarLayout puts
        // it ahead of the message text.
        ImageView view2 = new ImageView(context);
        view2.setImageResource(R.mipmap.determine);
        ((Snackbar.SnackbarLayout) view1).addView(view2, 0);

        snackbar.show();
    }
}
