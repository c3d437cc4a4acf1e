/*
 * Fills rows from item_home_foreshow with advance-course beans through BaseQuickAdapter, which
 * creates the holders and calls convert once for each bound item. convert looks up the child
 * views, then sets the cover, title, lecturer or series text, status badge, time, join count and
 * price. It resets every varying view so that recycled rows keep no earlier values. Row taps go to
 * the ItemClick given to the constructor.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbero.core.bean.MainHomeBean;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.XCRoundRectImageViews;
import com.obbero.live.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class HomeForeshowAdapter extends BaseQuickAdapter<MainHomeBean.DataBean.AdvanceBean, BaseViewHolder> {
    private Context context;
    private ItemClick itemClick;

    public HomeForeshowAdapter(Context context, ItemClick itemClick) {
        // The layout id passed to the base class is what it inflates for each row. The data list
        // belongs to the base class and is read here through getData().
        super(R.layout.item_home_foreshow);
        this.context = context;
        this.itemClick = itemClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MainHomeBean.DataBean.AdvanceBean item) {
        LinearLayout llItem = (LinearLayout) helper.getView(R.id.ll_item);
        XCRoundRectImageViews ivCover = (XCRoundRectImageViews) helper.getView(R.id.iv_cover);
        ImageView ivType = (ImageView) helper.getView(R.id.iv_type);
        ImageView ivState = (ImageView) helper.getView(R.id.iv_state);
        TextView tvWantNum = (TextView) helper.getView(R.id.tv_want_num);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        RelativeLayout rlCenterContent = (RelativeLayout) helper.getView(R.id.rl_center_content);
        ImageView ivSeriesIcon = (ImageView) helper.getView(R.id.iv_series_icon);
        TextView tvTeacherName = (TextView) helper.getView(R.id.tv_teacher_name);
        RelativeLayout rlBottonContent = (RelativeLayout) helper.getView(R.id.rl_botton_content);
        ImageView ivTimeIcon = (ImageView) helper.getView(R.id.iv_time_icon);
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        TextView tvMoney = (TextView) helper.getView(R.id.tv_money);
        TextView tvMoneyUnit = (TextView) helper.getView(R.id.tv_money_unit);
        View v1 = helper.getView(R.id.v_1);
        View v2 = helper.getView(R.id.v_2);
        ImageLoaderUtils.displayBigPhoto(context, ivCover, item.getCoverssAddress());
        tvName.setText(item.getTopic());
        // Logs the current list size at error level on every bind.
        Log.e("convert", "convert:" + getData().size());
        // The last row is found by equals against the final element of getData(), not by position.
        // Any item equal to that element, such as the same object added twice, therefore also
        // hides v1. convert only runs for existing items, so the list is not empty here.
        if (getData().get(getData().size() - 1).equals(item)) {
            v1.setVisibility(View.GONE);
        } else {
            v1.setVisibility(View.VISIBLE);
        }
        // "1" marks a series course: the series icon and the updated-lesson count replace the type
        // icon and the lecturer name.
        if ("1".equals(item.getIsSeriesCourse())) {
            //系列课
            ivType.setVisibility(View.GONE);
            ivSeriesIcon.setVisibility(View.VISIBLE);
            tvTeacherName.setText("系列课" + " | " + "已更新" + item.getUpdatedCount() + "节");
        } else {
            ivType.setVisibility(View.VISIBLE);
            ivSeriesIcon.setVisibility(View.GONE);
            if ("0".equals(item.getLiveWay())) {
                ivType.setBackgroundResource(R.mipmap.player);
            } else if ("1".equals(item.getLiveWay())) {
                ivType.setBackgroundResource(R.mipmap.voice);
            }
            tvTeacherName.setText("主讲" + ": " + item.getUserName());
        }
        if ("2".equals(item.getStatusStr())) {
            Glide.with(context).load(R.mipmap.gif_anmition).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivState);
        } else {
            if ("1".equals(item.getStatusStr())) {
                // Cancels a Glide animation load that may still target this recycled view, so it
                // cannot later replace the static icon.
                Glide.with(context).clear(ivState);
                ivState.setImageResource(R.mipmap.icon_review);
            } else if ("0".equals(item.getStatusStr())) {
                Glide.with(context).clear(ivState);
                ivState.setImageResource(R.mipmap.playback_icon);
            }
        }
        tvTime.setText(item.getStartTimeStr());
        tvWantNum.setText(item.getJoinCount() + "人");
        // Only the exact string "0.00" counts as free. Other amounts go through subZeroAndDot and
        // get the coin unit, while free rows blank the unit.
        if ("0.00".equals(item.getChargeAmt())) {
            tvMoney.setTextColor(Color.parseColor("#2Dcd59"));
            tvMoney.setText("免费");
            tvMoneyUnit.setText("");
        } else {
            tvMoney.setTextColor(Color.parseColor("#d53c3e"));
            // Under a ScreenUtil.densityDpi of 420 both price views use sp_9, and from 420 up they
            // use sp_11. Sizes are applied in pixels because getDimension returns pixels.
            if (ScreenUtil.densityDpi < 420) {
                tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_9));
                tvMoneyUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_9));
            } else {
                tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_11));
                tvMoneyUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_11));
            }
            tvMoney.setText(UiUtils.subZeroAndDot(item.getChargeAmt()));
            tvMoneyUnit.setText("学币");
        }
        // itemClick is called without a null check, so it must be non-null or a tap throws
        // NullPointerException. The listener captures this bind's item, replacing any earlier one
        // on the recycled view.
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.onItemClickListener(item);
            }
        });
    }

    /**
     * Receives the advance bean of the tapped row.
     */
    public interface ItemClick {
        void onItemClickListener(MainHomeBean.DataBean.AdvanceBean bean);
    }

}
