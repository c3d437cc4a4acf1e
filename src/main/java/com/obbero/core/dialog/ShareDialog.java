/*
 * Shows a share sheet in which each target row, when tapped, passes a fixed index to a
 * ShareClickListener and closes the dialog. initView runs from onCreate and binds the rows;
 * setIsCreate and setIsPleaseCard then show or hide parts of the sheet. Every row except the
 * copy-link row first checks the network. When the device is offline, that check shows a toast and
 * closes the sheet without calling the listener. The index-to-target mapping is documented on
 * ShareClickListener, and the per-row handlers must stay in step with it.
 */
package com.obbero.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.core.R;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.ToastUitl;

public class ShareDialog extends Dialog {

    private RelativeLayout rl_weixin;
    private RelativeLayout rl_pyq;
    private RelativeLayout rl_yqk;
    private RelativeLayout rl_qzone;
    private RelativeLayout rl_qq;
    private RelativeLayout rl_weibo;
    private RelativeLayout rl_link;
    private RelativeLayout rl_empty1;
    private RelativeLayout rl_empty2;
    private TextView tv_cancel;
    private ShareClickListener listener;
    private RelativeLayout rl_title;
    private TextView tv_share_title;
    private LinearLayout ll_bottom;
    private Boolean isCreate = false;
    private Boolean isPleaseCard = false;

    /**
     * Dereferences rl_title and tv_share_title, which are only assigned in initView, so call this
     * after onCreate has run (for example after show()). When true, it reveals the title row and
     * sets a course-created caption; when false, it removes the row from layout with GONE.
     */
    public void setIsCreate(Boolean isCreate) {
        this.isCreate = isCreate;
        if (isCreate) {
            rl_title.setVisibility(View.VISIBLE);
            tv_share_title.setText("课程创建成功分享到");
        } else {
            rl_title.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the last value passed to setIsCreate, or false if it was never called.
     */
    public Boolean getCreate() {
        return isCreate;
    }

    /**
     * Same precondition as setIsCreate: the views must already be bound by onCreate. True hides
     * the QQ friend row, the QQ Zone row and the bottom row; false makes all three visible again,
     * so the call can be reversed.
     */
    public void setIsPleaseCard(boolean isPleaseCard) {
        this.isPleaseCard = isPleaseCard;
        if(isPleaseCard){
            rl_qq.setVisibility(View.GONE);
            rl_qzone.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
        }else{
            rl_qq.setVisibility(View.VISIBLE);
            rl_qzone.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
        }
    }

    public ShareDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Only looks views up by id and attaches handlers; the dialog must already have its content
     * view by the time onCreate runs, or these lookups find nothing.
     */
    private void initView() {
        tv_share_title = (TextView) findViewById(R.id.tv_share_title);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        rl_weixin = (RelativeLayout) findViewById(R.id.rl_weixin);
        rl_pyq = (RelativeLayout) findViewById(R.id.rl_pyq);
        rl_yqk = (RelativeLayout) findViewById(R.id.rl_yqk);
        rl_qzone = (RelativeLayout) findViewById(R.id.rl_qzone);
        rl_qq = (RelativeLayout) findViewById(R.id.rl_qq);
        rl_weibo = (RelativeLayout) findViewById(R.id.rl_weibo);
        rl_link = (RelativeLayout) findViewById(R.id.rl_link);
        rl_empty1 = (RelativeLayout) findViewById(R.id.rl_empty1);
        rl_empty2 = (RelativeLayout) findViewById(R.id.rl_empty2);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);

        // With no listener set, a tap does nothing and the sheet stays open. If the network is
        // down, a toast is shown and the dialog is dismissed before any share happens.
        rl_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (!NetworkUtil.isNetworkConnect(getContext())) {
                        ToastUitl.showShort("网络已断开，请检查网络");
                        dismiss();
                        return;
                    }
                    // Index 0 is the first entry in ShareClickListener's mapping; each later row
                    // passes the next index, up to 6.
                    listener.shareClick(0);
                    dismiss();
                }
            }
        });
        rl_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (!NetworkUtil.isNetworkConnect(getContext())) {
                        ToastUitl.showShort("网络已断开，请检查网络");
                        dismiss();
                        return;
                    }
                    listener.shareClick(1);
                    dismiss();
                }
            }
        });
        rl_yqk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (!NetworkUtil.isNetworkConnect(getContext())) {
                        ToastUitl.showShort("网络已断开，请检查网络");
                        dismiss();
                        return;
                    }
                    listener.shareClick(2);
                    dismiss();
                }
            }
        });
        rl_qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (!NetworkUtil.isNetworkConnect(getContext())) {
                        ToastUitl.showShort("网络已断开，请检查网络");
                        dismiss();
                        return;
                    }
                    listener.shareClick(3);
                    dismiss();
                }
            }
        });
        rl_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (!NetworkUtil.isNetworkConnect(getContext())) {
                        ToastUitl.showShort("网络已断开，请检查网络");
                        dismiss();
                        return;
                    }
                    listener.shareClick(4);
                    dismiss();
                }
            }
        });
        rl_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (!NetworkUtil.isNetworkConnect(getContext())) {
                        ToastUitl.showShort("网络已断开，请检查网络");
                        dismiss();
                        return;
                    }
                    listener.shareClick(5);
                    dismiss();
                }
            }
        });
        // Unlike the other rows, this one skips the network check, so index 6 reaches the listener
        // even while offline.
        rl_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.shareClick(6);
                    dismiss();
                }
            }
        });
        // Cancel dismisses whether or not a listener is set.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Can be set before or after show(), because each click reads the field at tap time.
     */
    public void setListener(ShareClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives one of the seven indices 0 to 6 in the order given below; values come only from
     * this dialog's rows.
     */
    public interface ShareClickListener {
        /**
         * @param pos 0、微信好友 1、微信朋友圈 2、邀请卡 3、QQ空间 4、QQ好友 5、微博 6、复制链接
         */
        void shareClick(int pos);
    }

}
