/*
 * Card screen that routes its back, change and share buttons to CardCommand. The command pushes
 * the card image in through setBg and can remove the change button through hideChage. Both of
 * those need onCreated to have run first, because they use views looked up there.
 */
package com.obbero.live.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.cmd.CardCommand;
import com.obbero.live.ui.ui_interface.VuCard;

public class ViewCard extends ActivitySuperView<CardCommand> implements VuCard {

    ImageView iv_back;
    private ImageView mIv_bg;
    private LinearLayout mLl_botm;
    private Button mBt_change;
    private Button mBt_share;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_card;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        iv_back = (ImageView) getView().findViewById(R.id.iv_left);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCommand().back();
            }
        });
        // These views stay null until onCreated, so setBg or hideChage called earlier would throw.
        mIv_bg = (ImageView) getView().findViewById(R.id.iv_bg);
        mLl_botm = (LinearLayout) getView().findViewById(R.id.ll_botm);
        mBt_change = (Button) getView().findViewById(R.id.bt_change);
        mBt_share = (Button) getView().findViewById(R.id.bt_share);
        mBt_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCommand().changeCard();
            }
        });
        mBt_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCommand().shareWeixin();
            }
        });
    }

    @Override
    public void setBg(Bitmap bitmap) {
        mIv_bg.setImageBitmap(bitmap);
    }

    /**
     * GONE takes the button out of the layout, not just out of sight.
     */
    @Override
    public void hideChage() {
        mBt_change.setVisibility(View.GONE);
    }

}
