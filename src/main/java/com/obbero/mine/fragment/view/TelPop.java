/*
 * Shows a full-screen confirm and cancel popup that displays a text which is also used as a phone
 * number. On confirm it opens the system dialer with that number filled in. The constructor only
 * stores its inputs. createTelPop inflates the layout, shows the window centered over the parent
 * view, then binds the views and wires the clicks, so it must be called before any click. The
 * class itself is only a click listener; it keeps the window it builds for dismissing and returns
 * it to the caller.
 */
package com.obbero.mine.fragment.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.mine.R;

public class TelPop implements View.OnClickListener {

    private Context context;
    private String title;
    private TextView tv_Tel_confirm;
    private TextView tv_Tel_cancel;
    private TextView tv_Tel_title;
    private View TelPop_view;
    private PopupWindow TelPop;
    private View parentView;

    public TelPop(Context context, String title, View parentView) {
        this.context = context;
        this.title = title;
        this.parentView = parentView;
    }

    /**
     * Each call builds a new window and replaces the stored one.
     */
    public PopupWindow createTelPop() {
        // 1、加载PopupWindow界面
        TelPop_view = View.inflate(context, R.layout.pop_telphone, null);
        // 2、初始化PopupWindow
        TelPop = new PopupWindow(TelPop_view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 3、设置背景
        TelPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 4、设置界面在当前界面显示
        TelPop.showAtLocation(parentView, Gravity.CENTER, 0, 0);


        // 5、获取控件实例
        findViews();

        // 6.设置监听
        setListener();

        return TelPop;
    }

    private void setListener() {
        tv_Tel_confirm.setOnClickListener(this);
        tv_Tel_cancel.setOnClickListener(this);
    }

    private void findViews() {
        RelativeLayout rl_telpop = (RelativeLayout) TelPop_view.findViewById(R.id.rl_telpop);

        tv_Tel_title = (TextView) TelPop_view.findViewById(R.id.tv_tel_info);
        // The same string shown here is the one dialed on confirm.
        tv_Tel_title.setText(title);

        tv_Tel_confirm = (TextView) TelPop_view.findViewById(R.id.tv_tel_confim);
        tv_Tel_cancel = (TextView) TelPop_view.findViewById(R.id.tv_tel_cancel);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_tel_confim) {
            // 确定
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + title));
            // ACTION_DIAL only fills in the dialer and places no call; the title is appended as
            // is, so "123-456" becomes tel:123-456. NEW_TASK lets startActivity work when the
            // context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // The popup closes after the dialer is launched.
            TelPop.dismiss();
        } else if (id == R.id.tv_tel_cancel) {
            // 取消
            TelPop.dismiss();
        }
    }
}
