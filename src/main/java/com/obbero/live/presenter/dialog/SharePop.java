/*
 * Builds a full-screen share popup offering WeChat chat and WeChat Moments, using the title,
 * content, card address and share address fixed at construction. createExitPop inflates the
 * layout, shows the popup centered over the given parent view, and then wires the close and share
 * icons to onClick. Each call creates a new popup and replaces the stored one, and onClick
 * dismisses the popup that was created last.
 */
package com.obbero.live.presenter.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.obbero.core.utils.UiUtils;
import com.obbero.live.R;

public class SharePop implements View.OnClickListener {
    private Context context;
    private String shareTitle;
    private String shareContent;
    private String shareAddress;
    private PopupWindow exitPop;
    private View exitPop_view;
    private ImageView iv_exit, iv_share_wx, iv_share_pyq;
    private String inviCardArress;
    private View parentView;

    public SharePop(Context context, String shareTitle, String shareConten, String inviCardArress, String shareAddress, View parentView) {
        this.context = context;
        this.shareTitle = shareTitle;
        this.shareContent = shareConten;
        this.inviCardArress = inviCardArress;
        this.shareAddress = shareAddress;
        this.parentView = parentView;

    }

    public PopupWindow createExitPop() {
        exitPop_view = View.inflate(context, R.layout.pop_share, null);
        // The final true makes the popup focusable so it can take touches and key events. The
        // zero-color ColorDrawable gives it a transparent background.
        exitPop = new PopupWindow(exitPop_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        exitPop.setBackgroundDrawable(new ColorDrawable(0));
        exitPop.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        // The views come from the layout that is already inflated, so looking them up after
        // showing the popup still finds them.
        findViews();
        setListener();
        return exitPop;
    }

    private void setListener() {
        iv_exit.setOnClickListener(this);
        iv_share_wx.setOnClickListener(this);
        iv_share_pyq.setOnClickListener(this);
    }

    private void findViews() {
        RelativeLayout rl_exitpop = (RelativeLayout) exitPop_view.findViewById(R.id.rl_exitpop);
        UiUtils.PopView(rl_exitpop);
        iv_exit = (ImageView) exitPop_view.findViewById(R.id.iv_exit);
        iv_share_wx = (ImageView) exitPop_view.findViewById(R.id.iv_share_wx);
        iv_share_pyq = (ImageView) exitPop_view.findViewById(R.id.iv_share_pyq);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_exit) {//消失
            exitPop.dismiss();
        } else if (id == R.id.iv_share_wx) {//微信
            // Passes the ShareSDK platform name for WeChat friends, then the stored texts and
            // addresses, with an empty string last. The popup closes right after the share call
            // returns.
            UiUtils.share(Wechat.NAME, context, shareTitle, shareContent, inviCardArress, shareAddress, "");
            exitPop.dismiss();
        } else if (id == R.id.iv_share_pyq) {//朋友圈
            UiUtils.share(WechatMoments.NAME, context, shareTitle, shareContent, inviCardArress, shareAddress, "");
            exitPop.dismiss();
        }
    }
}
