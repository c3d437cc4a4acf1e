/*
 * Supplies ListView-style rows of purchased live courses, grouping them under month headers by
 * comparing each row's date string with the row above it. getView reuses a recycled row when one
 * is offered, reading its ViewHolder from the view tag, and otherwise inflates item_purchase_live
 * and stores a new holder as the tag. Each bind then fills header, cover, title, start time,
 * series or lecturer text, visitor count, price and live-state icon. Because header visibility
 * depends only on the previous item, entries sharing a date must sit next to each other in the
 * list to appear as one group.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obbero.core.bean.PurchaseLiveBean;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.XCRoundRectImageViews;
import com.obbero.mine.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

public class PurchaseLiveAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference; getCount, getItem and the header check all read it directly, so the
     * caller must call notifyDataSetChanged after changing it.
     */
    private List<PurchaseLiveBean> datas;

    public PurchaseLiveAdapter(Context context, List<PurchaseLiveBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public PurchaseLiveBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView;
        ViewHolder holder;
        // A null convertView means no row is free for reuse; the holder is then built once and
        // kept in the tag so later reuse skips findViewById.
        if (convertView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.item_purchase_live, parent,
                    false);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        } else {
            contentView = convertView;
            holder = (ViewHolder) contentView.getTag();
        }
        final PurchaseLiveBean item = getItem(position);
        PurchaseLiveBean purchaseLiveBean = null;
        // The first row has no predecessor, so its month line is hidden and purchaseLiveBean stays
        // null, which forces the header to show below.
        if (position <= 0) {
            holder.view_month_line.setVisibility(View.GONE);
        } else {
            purchaseLiveBean = getItem(position - 1);
            holder.view_month_line.setVisibility(View.VISIBLE);
        }

        String currentDate = item.getDateStr();
        if (purchaseLiveBean == null) {
            holder.tv_month_date.setText(currentDate);
            holder.rl_month_parent.setVisibility(View.VISIBLE);
        } else {
            String lastDate = purchaseLiveBean.getDateStr();
            // The header appears only where the date string changes: for dates A, A, B the rows at
            // 0, 1 and 2 show, hide and show it. Both setText and setVisibility run in each
            // showing branch because a reused row may carry another group's header state.
            if (currentDate.equals(lastDate)) {
                holder.rl_month_parent.setVisibility(View.GONE);
            } else {
                holder.tv_month_date.setText(currentDate);
                holder.rl_month_parent.setVisibility(View.VISIBLE);
            }
        }

        ImageLoaderUtils.display(context, holder.iv_cover, item.getCoverssAddress());
        holder.tv_name.setText(item.getLiveTopic());
        // A null or empty start time is shown as 暂无 (none yet).
        if (TextUtils.isEmpty(item.getStartTime())) {
            holder.tv_time.setText("暂无");
        } else {
            holder.tv_time.setText(item.getStartTime());
        }
        // "1" marks a series, shown with its update count and no type icon; "0" marks a single
        // lecture, shown with the lecturer's name and a video or voice icon.
        if ("1".equals(item.getIsSeriesCourse())) {
            holder.iv_type.setVisibility(View.GONE);
            holder.tv_teacher_name.setText("系列课 | 已更新" + item.getUpdatedCount() + "节");
        } else if ("0".equals(item.getIsSeriesCourse())) {
            holder.iv_type.setVisibility(View.VISIBLE);
            holder.tv_teacher_name.setText("主讲：" + item.getName());
            holder.iv_type.setImageResource("视频直播".equals(item.getLiveWay()) ? R.mipmap.player : R.mipmap.voice);
        }

        holder.tv_want_num.setText(item.getVisitCount() + "人");

        // The charge arrives as a string and is first tried as an integer: "0" gives free and "25"
        // a red price. A decimal string such as "0.0" or "12.50" makes parseInt throw
        // NumberFormatException, so the catch branch repeats the same display logic for
        // non-integer amounts.
        try {
            if (Integer.parseInt(item.getChargeAmt()) == 0) {
                holder.tv_money.setTextColor(Color.parseColor("#2Dcd59"));
                holder.tv_money.setText("免费");
                holder.tv_money_unit.setText("");
            } else {
                holder.tv_money.setTextColor(Color.parseColor("#d53c3e"));
                // Below 420 dpi the smaller sp_9 size is used, otherwise sp_11, passed as
                // COMPLEX_UNIT_PX because getDimension already converts to pixels.
                if (ScreenUtil.densityDpi < 420) {
                    holder.tv_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_9));
                    holder.tv_money_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_9));
                } else {
                    holder.tv_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_11));
                    holder.tv_money_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_11));
                }
                holder.tv_money.setText(UiUtils.subZeroAndDot((String.valueOf(item.getChargeAmt()))));
                holder.tv_money_unit.setText("学币");

            }
        } catch (Exception e) {
            // Here free is judged only by the exact text "0.0"; any other non-integer amount is
            // shown as a price in 学币.
            if (TextUtils.equals("0.0", item.getChargeAmt())) {
                holder.tv_money.setTextColor(Color.parseColor("#2Dcd59"));
                holder.tv_money.setText("免费");
                holder.tv_money_unit.setText("");
            } else {
                holder.tv_money.setTextColor(Color.parseColor("#d53c3e"));
                if (ScreenUtil.densityDpi < 420) {
                    holder.tv_money.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimension(R.dimen.sp_9));
                    holder.tv_money_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimension(R.dimen.sp_9));
                } else {
                    holder.tv_money.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimension(R.dimen.sp_11));
                    holder.tv_money_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimension(R.dimen.sp_11));
                }
                holder.tv_money.setText(UiUtils.subZeroAndDot((String.valueOf(item.getChargeAmt()))));
                holder.tv_money_unit.setText("学币");
            }
        }
        if ("2".equals(item.getLiveTimeStatus())) {// 直播结束
            // Clearing Glide before setting a static icon stops a pending GIF load on this reused
            // row from overwriting it.
            Glide.with(context).clear(holder.iv_state);
            holder.iv_state.setImageResource(R.mipmap.playback_icon);
        } else if ("0".equals(item.getLiveTimeStatus())) {// 即将开始
            Glide.with(context).clear(holder.iv_state);
            holder.iv_state.setImageResource(R.mipmap.icon_review);
        } else if ("1".equals(item.getLiveTimeStatus())) {// 直播中
            // Only status "1" goes through Glide, because the animated resource needs it to play;
            // DiskCacheStrategy.ALL keeps its data cached for the other live rows.
            Glide.with(context).load(R.mipmap.gif_anmition)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.iv_state);
        }

        // Divider shows under every row except the last.
        holder.view_course_line.setVisibility(position != datas.size() - 1 ? View.VISIBLE : View.GONE);
        return contentView;
    }

    /**
     * Holds the row's child views; getView stores it in the row's tag on inflation and reads it
     * back on reuse.
     */
    private class ViewHolder {
        private RelativeLayout rl_month_parent;
        private View view_month_line;
        private TextView tv_month_date;
        private XCRoundRectImageViews iv_cover;
        private ImageView iv_type;
        private ImageView iv_state;
        private TextView tv_want_num;
        private TextView tv_name;
        private RelativeLayout rl_center_content;
        private ImageView iv_series_icon;
        private TextView tv_teacher_name;
        private RelativeLayout rl_botton_content;
        private ImageView iv_time_icon;
        private TextView tv_time;
        private TextView tv_money;
        private TextView tv_money_unit;
        private View view_course_line;

        public ViewHolder(View view) {
            rl_month_parent = (RelativeLayout) view.findViewById(R.id.rl_month_parent);
            view_month_line = view.findViewById(R.id.view_month_line);
            tv_month_date = (TextView) view.findViewById(R.id.tv_month_date);
            iv_cover = (XCRoundRectImageViews) view.findViewById(R.id.iv_cover);
            iv_type = (ImageView) view.findViewById(R.id.iv_type);
            iv_state = (ImageView) view.findViewById(R.id.iv_state);
            tv_want_num = (TextView) view.findViewById(R.id.tv_want_num);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            rl_center_content = (RelativeLayout) view.findViewById(R.id.rl_center_content);
            iv_series_icon = (ImageView) view.findViewById(R.id.iv_series_icon);
            tv_teacher_name = (TextView) view.findViewById(R.id.tv_teacher_name);
            rl_botton_content = (RelativeLayout) view.findViewById(R.id.rl_botton_content);
            iv_time_icon = (ImageView) view.findViewById(R.id.iv_time_icon);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_money_unit = (TextView) view.findViewById(R.id.tv_money_unit);
            view_course_line = view.findViewById(R.id.view_course_line);

        }
    }
}
