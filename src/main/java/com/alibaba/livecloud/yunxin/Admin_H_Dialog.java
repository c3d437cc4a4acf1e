/*
 * Shows a dialog about one chat room user, taken from a ChatRoomMessage or, when that is null,
 * from a MatterBarrage, and offers a set of actions chosen by an integer type. The views are
 * looked up in onCreate, so setMessage must run only after the dialog has been created, for
 * example after show(). setMessage fills the avatar, name and ID, starts a network request for the
 * follower count, and shows the controls for the given type. It also stores its arguments in
 * fields that the click listeners later pass to AttentionListener or AdminListener.
 */
package com.alibaba.livecloud.yunxin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbero.core.bean.BaseDataWrapperBean;
import com.obbero.core.bean.LiveRoomFollowCountBean;
import com.obbero.core.bean.MatterBarrage;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.yunxin.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

public class Admin_H_Dialog extends Dialog {

    private TextView tv_admin;

    private HeadImageView iv_icon;

    private TextView tv_name;
    private TextView tv_attentionnum;

    private RelativeLayout rl_attention;
    private RelativeLayout rl_close;

    private ImageView iv_attention;

    private TextView tv_attention;

    private TextView tv_iknow;

    private TextView tv_liveroom;
    private TextView tv_id;
    private TextView tv_gag;

    private View view;

    private LinearLayout ll_bottom;

    private AttentionListener attentionListener;
    private AdminListener adminListener;

    /**
     * message, matterBarrage, isAdmin and type hold the values from the latest setMessage call,
     * and the click listeners read them when a tap happens.
     */
    public ChatRoomMessage message;
    public boolean isAdmin;
    private Context context;
    public MatterBarrage matterBarrage;
    /**
     * Supplies the locally stored avatar and name used when a message has no chat room extension.
     */
    private PreferencesUtil ps;
    private int type;


    /**
     * The context is kept for Glide, colour resources and the network check before opening the
     * live room.
     */
    public Admin_H_Dialog(Context context) {
        super(context, R.style.DialogStyle_h);
        this.context = context;
        ps = new PreferencesUtil(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_h_admin);
        initView();
    }

    private void initView() {
        iv_icon = findViewById(R.id.iv_icon);
        tv_name = findViewById(R.id.tv_name);
        rl_attention = findViewById(R.id.rl_attention);
        rl_close = findViewById(R.id.rl_close);
        iv_attention = findViewById(R.id.iv_attention);
        tv_attention = findViewById(R.id.tv_attention);
        tv_attentionnum = findViewById(R.id.tv_attentionnum);
        tv_iknow = findViewById(R.id.tv_iknow);
        tv_liveroom = findViewById(R.id.tv_liveroom);
        tv_id = findViewById(R.id.tv_ids);
        tv_gag = findViewById(R.id.tv_gag);
        ll_bottom = findViewById(R.id.ll_bottom);
        tv_admin = findViewById(R.id.tv_admin);
        view = findViewById(R.id.view);
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Admin_H_Dialog.this.dismiss();
            }
        });
        // This button is shown only for types 5 and 6, and only the text set in case 6 makes a tap
        // dismiss the dialog.
        tv_iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In case 5 the button shows an explanation text instead, so tapping it does
                // nothing and the dialog can only be closed through rl_close.
                if (TextUtils.equals("我知道了", tv_iknow.getText().toString())) {
                    Admin_H_Dialog.this.dismiss();
                }
            }
        });
    }


    public void setAdminListener(AdminListener adminListener) {
        this.adminListener = adminListener;
    }

    public void setAttentionListener(AttentionListener attentionListener) {
        this.attentionListener = attentionListener;
    }


    /**
     * Both callbacks receive the stored message, barrage and admin flag. A null listener makes the
     * matching taps do nothing.
     */
    public interface AttentionListener {
        void attention(ChatRoomMessage message, MatterBarrage matterBarrage, boolean isAdmin);

        void liveroom(ChatRoomMessage message, MatterBarrage matterBarrage, boolean isAdmin);
    }

    /**
     * gag receives the stored type instead of isAdmin, so the receiver can tell a mute request
     * (types 0 and 3) from an unmute request (types 2 and 4).
     */
    public interface AdminListener {
        void admin(ChatRoomMessage message, MatterBarrage matterBarrage, boolean isAdmin);

        void gag(ChatRoomMessage message, MatterBarrage matterBarrage, int type);

    }

    /**
     * Either message or matterBarrage must be non-null, because the barrage is read whenever
     * message is null. Calling this again on a shown dialog replaces the header and the action
     * set.
     */
    public void setMessage(ChatRoomMessage message, MatterBarrage matterBarrage, boolean isAdmin, int type) {
        this.message = message;
        this.matterBarrage = matterBarrage;
        this.isAdmin = isAdmin;
        this.type = type;
        String avatar = "";
        // Without a message, the avatar, nickname, ID and follower lookup all come from the
        // barrage's sender fields.
        if (message == null) {
            avatar = matterBarrage.getFromAvator();
            Glide.with(context).load(avatar).thumbnail(0.5f).into(iv_icon);
            tv_name.setText(matterBarrage.getFromNick());
            tv_id.setText("ID：" + matterBarrage.getFromAccount());
            liveRoomFollowCount(matterBarrage.getFromAccount());
        } else {
            // A message without an extension falls back to the avatar stored in preferences under
            // HEAD_PHOTO.
            if (message.getChatRoomMessageExtension() == null) {
                avatar = ps.gPrefStringValue("HEAD_PHOTO");

                Glide.with(context).load(avatar).thumbnail(0.5f).into(iv_icon);
            } else {
                avatar = message.getChatRoomMessageExtension().getSenderAvatar();

                Glide.with(context).load(avatar).thumbnail(0.5f).into(iv_icon);
            }
            // The name is chosen in this order: the message's fromNick, then the extension's
            // sender nick, then the stored USER_NAME preference.
            if (TextUtils.isEmpty(message.getFromNick())) {
                if (message.getChatRoomMessageExtension() == null) {
                    tv_name.setText(ps.gPrefStringValue("USER_NAME"));
                } else {
                    tv_name.setText(message.getChatRoomMessageExtension().getSenderNick());
                }
            } else {
                tv_name.setText(message.getFromNick());
            }
            tv_id.setText("ID：" + message.getFromAccount());
            liveRoomFollowCount(message.getFromAccount());
        }
        // Every optional control is hidden first so that a reused dialog keeps nothing from an
        // earlier type. Any type outside 0 to 7 leaves only the header visible.
        tv_admin.setVisibility(View.GONE);
        tv_gag.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        tv_liveroom.setVisibility(View.GONE);
        rl_attention.setVisibility(View.GONE);
        tv_iknow.setVisibility(View.GONE);
        rl_close.setVisibility(View.GONE);
        // type selects which actions the dialog offers
        switch (type) {
            // Both actions are enabled, adding an admin and muting, each in the normal text
            // colour.
            case 0:
                Log.e("typwssss", "0");
                tv_admin.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                tv_gag.setVisibility(View.VISIBLE);
                rl_close.setVisibility(View.VISIBLE);
                tv_gag.setTextColor(context.getResources().getColor(R.color.text_color_333));
                tv_gag.setOnClickListener(gagListener);
                tv_gag.setText("禁言");
                tv_admin.setTextColor(context.getResources().getColor(R.color.text_color_333));
                tv_admin.setOnClickListener(adminClickListener);
                tv_admin.setText("添加管理员");
                break;
            // The admin button offers removal in the main colour, while the mute label is greyed
            // and its click listener is removed.
            case 1:
                Log.e("typwssss", "1");
                tv_admin.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                tv_gag.setVisibility(View.VISIBLE);
                rl_close.setVisibility(View.VISIBLE);
                tv_gag.setTextColor(context.getResources().getColor(R.color.text_color_cd));
                tv_gag.setOnClickListener(null);
                tv_gag.setText("禁言");
                tv_admin.setTextColor(context.getResources().getColor(R.color.main_color));
                tv_admin.setOnClickListener(adminClickListener);
                tv_admin.setText("解除管理员");
                break;
            // The mute button switches to unmute in the main colour, while adding an admin is
            // greyed and not clickable.
            case 2:
                Log.e("typwssss", "2");
                tv_admin.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                tv_gag.setVisibility(View.VISIBLE);
                rl_close.setVisibility(View.VISIBLE);
                tv_gag.setTextColor(context.getResources().getColor(R.color.main_color));
                tv_gag.setOnClickListener(gagListener);
                tv_gag.setText("解除禁言");
                tv_admin.setTextColor(context.getResources().getColor(R.color.text_color_cd));
                tv_admin.setOnClickListener(null);
                tv_admin.setText("添加管理员");
                break;
            // Only the mute action and the close control are shown, with no admin button or
            // divider view.
            case 3:
                tv_gag.setVisibility(View.VISIBLE);
                rl_close.setVisibility(View.VISIBLE);
                tv_gag.setTextColor(context.getResources().getColor(R.color.text_color_333));
                tv_gag.setOnClickListener(gagListener);
                tv_gag.setText("禁言");
                Log.e("typwssss", "3");
                break;
            // Same as case 3, but the label and main colour mark an unmute.
            case 4:
                Log.e("typwssss", "4");
                tv_gag.setVisibility(View.VISIBLE);
                rl_close.setVisibility(View.VISIBLE);
                tv_gag.setTextColor(context.getResources().getColor(R.color.main_color));
                tv_gag.setOnClickListener(gagListener);
                tv_gag.setText("解除禁言");
                break;
            // Shows only the explanation text and the close control. The explanation has no effect
            // when tapped.
            case 5:
                Log.e("typwssss", "5");
                tv_iknow.setVisibility(View.VISIBLE);
                rl_close.setVisibility(View.VISIBLE);
                tv_iknow.setText("对方为管理员无法禁言");
                break;
            // rl_close stays hidden here, so the dialog is dismissed by tapping this button.
            case 6:
                Log.e("typwssss", "6");
                tv_iknow.setText("我知道了");
                tv_iknow.setVisibility(View.VISIBLE);
                break;
            // Reads matterBarrage.isAttention(), so this type needs a non-null barrage even when a
            // message is given. The follow row shows a done or add icon and label that match that
            // flag.
            case 7:
                Log.e("typwssss", "7");
                rl_attention.setOnClickListener(attentionClickListener);
                tv_liveroom.setOnClickListener(liveroomClickListener);
                rl_attention.setVisibility(View.VISIBLE);
                rl_close.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                tv_liveroom.setVisibility(View.VISIBLE);
                if (matterBarrage.isAttention()) {
                    iv_attention.setImageResource(R.mipmap.icon_already_attention);
                    tv_attention.setText("已关注");
                    tv_attention.setTextColor(context.getResources().getColor(R.color.text_color_999));
                } else {
                    iv_attention.setImageResource(R.mipmap.icon_add_attention);
                    tv_attention.setText("关注Ta");
                    tv_attention.setTextColor(context.getResources().getColor(R.color.text_color_333));
                }
                break;
        }
    }


    /**
     * Sends the request asynchronously and writes the count into tv_attentionnum when the response
     * arrives. An error leaves the view's earlier text unchanged, which may be a count from a
     * previous call.
     */
    private void liveRoomFollowCount(String fromAccount) {
        RetrofitUtils.getInstance().liveRoomFollowCount(new BaseObserver<BaseDataWrapperBean<LiveRoomFollowCountBean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<LiveRoomFollowCountBean> bean) {
                // A null count skips the update instead of showing a literal "null" after the
                // label.
                if (tv_attentionnum != null && bean.getData().getUserFollowCount() != null) {
                    tv_attentionnum.setText("关注：" + bean.getData().getUserFollowCount());
                }
            }

            @Override
            protected void doOnError(String msg) {
            }
        }, fromAccount);
    }

    /**
     * These listener fields are set by field initializers, which run before the constructor body,
     * so they already exist when setMessage attaches them.
     */
    private View.OnClickListener attentionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (attentionListener != null) {
                attentionListener.attention(message, matterBarrage, isAdmin);
            }
        }
    };
    /**
     * Unlike the follow action, this checks the connection first and shows a short toast instead
     * of calling the listener when offline.
     */
    private View.OnClickListener liveroomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!NetworkUtil.isNetworkConnect(context)) {
                ToastUitl.showShort("网络已断开，请检查网络");
                return;
            }
            if (attentionListener != null) {
                attentionListener.liveroom(message, matterBarrage, isAdmin);
            }
        }
    };

    /**
     * It is attached in types 0 to 2, but removed in type 2 so that adding an admin is disabled
     * there.
     */
    private View.OnClickListener adminClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (adminListener != null) {
                adminListener.admin(message, matterBarrage, isAdmin);
            }
        }
    };
    /**
     * It is attached in types 0, 2, 3 and 4. Type 1 clears it, so muting an admin is not possible
     * from this dialog.
     */
    private View.OnClickListener gagListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (adminListener != null) {
                adminListener.gag(message, matterBarrage, type);
            }
        }
    };
}
