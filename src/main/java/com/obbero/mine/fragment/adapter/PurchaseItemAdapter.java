/*
 * Binds a list of purchased course entries into RecyclerView rows, one row per entry, filling
 * cover, title, lecturer or series-update text, visitor count, price and live-state icon from each
 * bean. The list and the click callback come in through the constructor and are kept by reference.
 * Rows are inflated from item_purchase_course and wrapped in ViewHolder, and a tap on a row hands
 * its position and bean back through CourseItemClick. PurchaseMonthAdapter creates one of these
 * for each month group it shows.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obbero.core.bean.PurchaseMonthBean;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.XCRoundRectImageViews;
import com.obbero.mine.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

public class PurchaseItemAdapter extends RecyclerView.Adapter<PurchaseItemAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference rather than copied, so any change the caller makes to it shows up only
     * after a notify call on this adapter.
     */
    private List<PurchaseMonthBean.DataBean.DataListBean> datas;
    /**
     * Called without a null check on every row tap, so it must be non-null before any row can be
     * clicked.
     */
    private CourseItemClick courseItemClick;

    public PurchaseItemAdapter(Context context, List<PurchaseMonthBean.DataBean.DataListBean> datas, CourseItemClick courseItemClick) {
        this.context = context;
        this.datas = datas;
        this.courseItemClick = courseItemClick;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's own layout_* params are applied.
        View v = LayoutInflater.from(context).inflate(R.layout.item_purchase_course, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PurchaseMonthBean.DataBean.DataListBean item = datas.get(position);
        ImageLoaderUtils.display(context, holder.iv_cover, item.getCoverssAddress());
        holder.tv_name.setText(item.getLiveTopic());

        // isSeriesCourse is a string flag: "1" marks a series, shown with the update count in gold
        // and no live-type icon; "0" marks a single lecture, shown with the lecturer's name in
        // grey and a type icon.
        if ("1".equals(item.getIsSeriesCourse())) {
            holder.iv_type.setVisibility(View.GONE);
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_time.setText(item.getStartTime());
            holder.tv_teacher_name.setText("系列课 | 已更新" + item.getUpdatedCount() + "节");
            holder.tv_teacher_name.setTextColor(Color.parseColor("#A49B06"));
        } else if ("0".equals(item.getIsSeriesCourse())) {
            holder.iv_type.setVisibility(View.VISIBLE);
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_teacher_name.setText("主讲：" + item.getName());
            holder.tv_teacher_name.setTextColor(Color.parseColor("#666666"));
            holder.tv_time.setText(item.getStartTime());
            // Only the exact text 视频直播 (video live) picks the player icon; any other liveWay, null
            // included, gets the voice icon.
            holder.iv_type.setImageResource("视频直播".equals(item.getLiveWay()) ? R.mipmap.player : R.mipmap.voice);
        }

        holder.tv_want_num.setText(item.getVisitCount() + "人");

        // Free is decided by an exact string match on "0.00", not by parsing the amount.
        if ("0.00".equals(item.getChargeAmt())) {
            holder.tv_money.setTextColor(Color.parseColor("#2Dcd59"));
            holder.tv_money.setText("免费");
            holder.tv_money_unit.setText("");
        } else {
            holder.tv_money.setTextColor(Color.parseColor("#d53c3e"));
            // Screens below 420 dpi use sp_9 and denser ones use sp_11; getDimension already
            // returns device pixels, so COMPLEX_UNIT_PX keeps them from being scaled a second time
            // as sp.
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
        // Clearing Glide first cancels any GIF request still attached to this recycled view, so a
        // late animation cannot replace the static icon set next.
        if ("2".equals(item.getLiveTimeStatus())) {// 直播结束
            Glide.with(context).clear(holder.iv_state);
            holder.iv_state.setImageResource(R.mipmap.playback_icon);
        } else if ("0".equals(item.getLiveTimeStatus())) {// 即将开始
            Glide.with(context).clear(holder.iv_state);
            holder.iv_state.setImageResource(R.mipmap.icon_review);
        } else if ("1".equals(item.getLiveTimeStatus())) {// 直播中
            // Live rows load the animated resource through Glide, which plays it; a plain
            // setImageResource would not animate it.
            Glide.with(context).load(R.mipmap.gif_anmition).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.iv_state);
        }

        // Divider shows under every row but the last: with three entries, positions 0 and 1 show
        // it and position 2 hides it.
        holder.view_course_line.setVisibility(position != datas.size() - 1 ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                courseItemClick.onItemClick(position, item);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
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
            super(view);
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

    /**
     * The same instance is passed by PurchaseMonthAdapter to every month's inner adapter, so one
     * callback receives taps from all groups.
     */
    public interface CourseItemClick {
        void onItemClick(int position, PurchaseMonthBean.DataBean.DataListBean item);
    }
}
