/*
 * Shows a full-screen confirmation popup over a parent view: its confirm button closes the whole
 * app, and its cancel button only closes the popup. createExitPop inflates the layout, shows it,
 * then finds the two buttons and makes this class their click handler, so it must run before any
 * click can arrive. Each call creates a new popup and keeps only the latest in exitPop.
 */
package com.obbero.mine.fragment.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.core.presenter.ActivityStack;
import com.obbero.mine.R;

/**
 * 退出弹窗
 */
public class ExitPop implements View.OnClickListener {
    private Context context;
    private View parentView;
    private String title;

    private PopupWindow exitPop;
    private View exitPop_view;

    private TextView tv_exit_title;
    private TextView tv_exit_confirm;
    private TextView tv_exit_cancle;

    public ExitPop(Context context, String title, View parent) {
        this.context = context;
        this.title = title;
        this.parentView = parent;
    }

    public PopupWindow createExitPop() {
        exitPop_view = View.inflate(context, R.layout.pop_exit, null);

        // Focusable and full-screen; the ColorDrawable(0) background is transparent.
        exitPop = new PopupWindow(exitPop_view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);

        exitPop.setBackgroundDrawable(new ColorDrawable(0));

        exitPop.showAtLocation(parentView, Gravity.CENTER, 0, 0);

        findViews();
        setListener();
        return exitPop;
    }

    private void setListener() {
        tv_exit_confirm.setOnClickListener(this);
        tv_exit_cancle.setOnClickListener(this);
    }

    private void findViews() {
        RelativeLayout rl_exitpop = (RelativeLayout) exitPop_view.findViewById(R.id.rl_exitpop);
        tv_exit_confirm = (TextView) exitPop_view.findViewById(R.id.tv_exit_confirm);
        tv_exit_cancle = (TextView) exitPop_view.findViewById(R.id.tv_exit_cancel);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dismisses the popup first, then asks ActivityStack to exit the app.
        if (id == R.id.tv_exit_confirm) {
            exitPop.dismiss();
            ActivityStack.getInstanse().exitApp();
        } else if (id == R.id.tv_exit_cancel) {
            exitPop.dismiss();
        }
    }
}
