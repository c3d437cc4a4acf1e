/*
 * Shows a popup menu as soon as it is constructed. initPopupWindow inflates the select layout,
 * drops it down below the given anchor view, dims the host window to 70% alpha and wires the six
 * menu rows. Dismissal by any route runs popupDismissListener, which restores full alpha. The
 * context must be an Activity, because backgroundAlpha casts it to reach the window.
 */
package com.obbero.mine.fragment.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.obbero.mine.R;

public class TopView {
    private PopupWindow popupWindow;
    Context context;
    View popupWindowView;

    public TopView(Context context,View view) {
        this.context = context;
        initPopupWindow(view);
    }

    public void initPopupWindow(View view) {
        popupWindowView = LayoutInflater.from(context).inflate(R.layout.select_layout, null);
        // The final true makes the popup focusable, and the background set below lets outside
        // touches and the back key dismiss it.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#f8f8f8"));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAsDropDown(view, 0, 0, Gravity.CENTER);
        backgroundAlpha(0.7f);
        popupWindow.setOnDismissListener(new popupDismissListener());
        // Touches that reach the root view itself, rather than ones consumed by a clickable row,
        // dismiss the popup and null the field; returning false lets the view's own touch handling
        // still run.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                popupWindow = null;
                return false;
            }
        });
        dealWithSelect();
    }

    /**
     * Each row's click only shows a short toast; none of them dismisses the popup.
     */
    private void dealWithSelect() {
        popupWindowView.findViewById(R.id.ll_select_whole).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "点击了操作1", Toast.LENGTH_SHORT).show();
            }
        });
        popupWindowView.findViewById(R.id.ll_select_getKe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "点击了操作2", Toast.LENGTH_SHORT).show();
            }
        });
        popupWindowView.findViewById(R.id.ll_select_getMoney).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "点击了操作3", Toast.LENGTH_SHORT).show();
            }
        });
        popupWindowView.findViewById(R.id.ll_select_Collectmoney).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "点击了操作4", Toast.LENGTH_SHORT).show();
            }
        });
        popupWindowView.findViewById(R.id.ll_select_Reward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "点击了操作5", Toast.LENGTH_SHORT).show();
            }
        });
        popupWindowView.findViewById(R.id.ll_select_Recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "点击了操作6", Toast.LENGTH_SHORT).show();
            }
        });
    }

    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Setting the window's alpha dims the whole activity behind the popup: 0.7 when shown and 1 on
     * dismiss.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * After a touch dismissal popupWindow is null, so this call does nothing; otherwise dismissing
     * also fires the listener that restores alpha.
     */
    public void dimss() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }
}
