/*
 * Shows a full-screen popup with a confirm and a cancel button and a title supplied by the caller,
 * centered over a parent view. On confirm it posts the id_2 string given at construction to the
 * default EventBus, so subscribers elsewhere can react to it. The constructor only stores its
 * inputs. createExitPop inflates the layout, builds and shows a separate PopupWindow, and only
 * then binds the views and wires the clicks, so it must run before any click can arrive.
 */
package com.obbero.mine.fragment.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.core.utils.UiUtils;
import com.obbero.mine.R;

import org.greenrobot.eventbus.EventBus;

public class RechargePop extends PopupWindow implements View.OnClickListener {
    private PopupWindow exitPop;
    private Context context;
    private String title;
    private TextView tv_exit_confirm;
    private TextView tv_exit_cancle;
    private TextView tv_exit_title;
    private View exitPop_view;
    private View parentView;
    /**
     * The string posted as the event when the user confirms.
     */
    private String id_2;


    public RechargePop(Context context, String title, View parentView, String id_2) {
        this.context = context;
        this.title = title;
        this.id_2 = id_2;
        this.parentView = parentView;
    }

    /**
     * Each call inflates a new view and window and overwrites the fields, so later clicks and
     * dismissals act on the window from the latest call.
     */
    public PopupWindow createExitPop() {
        // 1、加载PopupWindow界面
        exitPop_view = View.inflate(context, R.layout.pop_recharge , null);
        // 2、初始化PopupWindow
        exitPop = new PopupWindow(exitPop_view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 3、设置背景
        exitPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 4、设置界面在当前界面显示
        exitPop.showAtLocation(parentView, Gravity.CENTER, 0, 0);


        // 5、获取控件实例
        findViews();

        // 6.设置监听
        setListener();

        // The returned window is the one the buttons close, not this object.
        return exitPop;
    }

    private void setListener() {
        tv_exit_confirm.setOnClickListener(this);
        tv_exit_cancle.setOnClickListener(this);
    }

    private void findViews() {

        RelativeLayout rl_rechargepop = (RelativeLayout) exitPop_view.findViewById(R.id.rl_rechargepop);
        UiUtils.PopView(rl_rechargepop);

        tv_exit_title = (TextView) exitPop_view.findViewById(R.id.tv_exit_title);
        // The caller's title is used as the prompt text.
        tv_exit_title.setText(title);

        tv_exit_confirm = (TextView) exitPop_view.findViewById(R.id.tv_exit_confirm);
        tv_exit_cancle = (TextView) exitPop_view.findViewById(R.id.tv_exit_cancel);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks are matched by view id, so these ids must be the ones looked up in findViews.
        if (id == R.id.tv_exit_confirm) {
            // The event is a bare String, so it reaches every subscriber that takes a String
            // parameter, including those for other String posts.
            EventBus.getDefault().post(id_2);
            exitPop.dismiss();
        } else if (id == R.id.tv_exit_cancel) {
            exitPop.dismiss();
        }
    }


}
