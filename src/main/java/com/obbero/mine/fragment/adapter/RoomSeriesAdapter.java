/*
 * Renders series courses (SeriesCourseBean.DataBean) into the same item_course_list1 rows used for
 * single courses, caching child views in a RoomSeriesHolder kept as the row's tag. Each bind hides
 * the media-type icon, shows the series icon and writes the updated lesson count, join count,
 * start time and price. It then picks a live-state badge whose status codes differ from the
 * single-course adapter. Tapping a row opens the ll.live.seriese_detail action with the series id.
 * The more button reports its row position to the moreOperations callback when one is set.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.UiUtils;
import com.obbero.mine.R;
import com.obbero.mine.fragment.bean.SeriesCourseBean;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

/**
 * 这是直播间的系列课item适配器
 */

public class RoomSeriesAdapter extends BaseAdapter {

    /**
     * Held by reference from the caller; getCount and getView read it directly.
     */
    private List<SeriesCourseBean.DataBean> datas;
    private Context context;
    /**
     * Controls only the more button here; the row tap reads the first item's isOther instead.
     */
    private boolean isOther;
    private PreferencesUtil sp;

    public RoomSeriesAdapter(Context context, boolean isOther, List<SeriesCourseBean.DataBean> datas) {
        this.context = context;
        this.isOther = isOther;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the bean, so callers of getItem receive an
        // Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SeriesCourseBean.DataBean dataBean = datas.get(position);
        RoomSeriesHolder holder;
        View container = convertView;
        // No recycled row: inflate once and store the looked-up views in a holder so reused rows
        // skip findViewById.
        if (container == null) {
            container = View.inflate(context, R.layout.item_course_list1, null);
            holder = new RoomSeriesHolder();
            holder.ll_item = (LinearLayout) container.findViewById(R.id.ll_item);
            holder.iv_cover = (ImageView) container.findViewById(R.id.iv_cover);
            holder.iv_more = (ImageView) container.findViewById(R.id.iv_more);
            holder.iv_top = (ImageView) container.findViewById(R.id.iv_top);
            holder.iv_type = (ImageView) container.findViewById(R.id.iv_type);
            holder.iv_state = (ImageView) container.findViewById(R.id.iv_state);
            holder.iv_series_icon = (ImageView) container.findViewById(R.id.iv_series_icon);
            holder.tv_money = (TextView) container.findViewById(R.id.tv_money);
            holder.tv_name = (TextView) container.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) container.findViewById(R.id.tv_time);
            holder.tv_money_unit = (TextView) container.findViewById(R.id.tv_money_unit);
            holder.tv_teacher_name = (TextView) container.findViewById(R.id.tv_teacher_name);
            holder.tv_want_num = (TextView) container.findViewById(R.id.tv_want_num);
            container.setTag(holder);
        } else {
            holder = (RoomSeriesHolder) container.getTag();
        }

        // 系列课程
        Glide.with(context).load(dataBean.coverssAddress).into(holder.iv_cover);
        holder.tv_name.setText(dataBean.liveTopic);
        // The layout is shared with single courses, so the per-course type icon is hidden and the
        // series badge shown in its place.
        holder.iv_type.setVisibility(View.GONE);
        holder.iv_series_icon.setVisibility(View.VISIBLE);
        // For example updatedCount 5 gives 系列课 | 已更新5节.
        holder.tv_teacher_name.setText("系列课 | 已更新" + dataBean.updatedCount + "节");
        if (dataBean.getTopId() > 0) {
            holder.iv_top.setVisibility(View.VISIBLE);
        } else {
            holder.iv_top.setVisibility(View.GONE);
        }
        holder.tv_time.setText(dataBean.startTimeStr);
        holder.tv_want_num.setText(dataBean.joinCount + "人");
        // Exact-string match on 0.00: free rows get green 免费 with no unit, all others red text, a
        // density-based size and the 学币 unit.
        if ("0.00".equals(dataBean.chargeAmt)) {
            holder.tv_money.setTextColor(Color.parseColor("#2Dcd59"));
            holder.tv_money.setText("免费");
            holder.tv_money_unit.setText("");
        } else {
            holder.tv_money.setTextColor(Color.parseColor("#d53c3e"));
            // Below 420 dpi the smaller sp_9 dimension is used, otherwise sp_11; a 480 dpi screen
            // therefore gets sp_11, applied in pixels.
            if (ScreenUtil.densityDpi < 420) {
                holder.tv_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_9));
                holder.tv_money_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_9));
            } else {
                holder.tv_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_11));
                holder.tv_money_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_11));
            }
            holder.tv_money.setText(UiUtils.subZeroAndDot(dataBean.chargeAmt));
            holder.tv_money_unit.setText("学币");
        }
        // A series with no lessons keeps the badge hidden; the status branches below only change
        // its image, except an unrecognized status, which hides it too.
        if (dataBean.updatedCount == 0) {
            holder.iv_state.setVisibility(View.GONE);
        } else {
            holder.iv_state.setVisibility(View.VISIBLE);
        }
        // Codes here are 1 for the review icon, 2 for the animated gif and 0 for playback. For
        // example, status 2 with 3 updated lessons shows the visible gif.
        if ("1".equals(dataBean.liveTimeStatus)) {
            Log.e("liveTimeStatus", "未开播");
            // Cancelling any earlier gif request keeps a recycled row's animation from overwriting
            // the static icon.
            Glide.with(context).clear(holder.iv_state);
            holder.iv_state.setImageResource(R.mipmap.icon_review);
        } else if ("2".equals(dataBean.liveTimeStatus)) {
            Log.e("liveTimeStatus", "正在");
            Glide.with(context).load(R.mipmap.gif_anmition).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.iv_state);
        } else if ("0".equals(dataBean.liveTimeStatus)) {
            Log.e("liveTimeStatus", "回放");
            Glide.with(context).clear(holder.iv_state);
            holder.iv_state.setImageResource(R.mipmap.playback_icon);
        } else {
            holder.iv_state.setVisibility(View.GONE);
        }

        if (isOther) {
            holder.iv_more.setVisibility(View.GONE);
        } else {
            holder.iv_more.setVisibility(View.VISIBLE);
        }
        holder.ll_item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sp = new PreferencesUtil(context);
                Intent intent = new Intent("ll.live.seriese_detail");
                intent.putExtra("id", dataBean.id);
                Log.e("isStudent", "" + datas.get(0).isOther);
                // The isStudent flag comes from the first item, so every row sends the same value;
                // a row exists only when the list is non-empty, so index 0 is present.
                intent.putExtra("isStudent", datas.get(0).isOther);
                context.startActivity(intent);
            }
        });
        holder.iv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreOperations != null) {
                    // Sends the position captured at bind time; ignored until a callback is set.
                    moreOperations.moreOperations(position);
                }
            }
        });
        return container;

    }

    /**
     * Named after its own interface type; null until setMoreOperations is called.
     */
    private moreOperations moreOperations;

    public void setMoreOperations(RoomSeriesAdapter.moreOperations moreOperations) {
        this.moreOperations = moreOperations;
    }

    public interface moreOperations {
        void moreOperations(int position);
    }

    class RoomSeriesHolder {
        ImageView iv_cover, iv_type, iv_state, iv_more, iv_top, iv_series_icon;
        TextView tv_money, tv_name, tv_teacher_name, tv_time, tv_want_num, tv_money_unit;
        LinearLayout ll_item;
    }


}
