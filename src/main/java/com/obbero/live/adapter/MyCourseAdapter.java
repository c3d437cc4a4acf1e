/*
 * Feeds a list widget with rows for MyCourse entries, reusing inflated item_course_list rows
 * through a holder stored as each row's tag. getCount, getItem and getView all read the same list
 * object given to the constructor. For a placeholder entry, getView shows only the empty-message
 * panel. Otherwise it fills the row with the cover, title, a series or lecturer line, a live-state
 * icon, the start time, the learner count and the price.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obbero.core.bean.MyCourse;
import com.obbero.core.utils.UiUtils;
import com.obbero.live.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

public class MyCourseAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so every position passed in must fall within the list's
     * current size.
     */
    private List<MyCourse> courses;
    private Context context;

    public MyCourseAdapter(Context context, List<MyCourse> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public Object getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyCourse course = courses.get(position);
        final CourseViewHolder holder;
        // A new row is inflated and its child views are looked up once; storing the holder as the
        // tag lets later reuse of this row skip the findViewById calls.
        if (convertView == null) {
            holder = new CourseViewHolder();
            convertView = View.inflate(context, R.layout.item_course_list, null);
            holder.iv_cover = convertView.findViewById(R.id.iv_cover);
            holder.tv_money = convertView.findViewById(R.id.tv_money);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_teacher_name = convertView.findViewById(R.id.tv_teacher_name);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_money_unit = convertView.findViewById(R.id.tv_money_unit);
            holder.iv_type = convertView.findViewById(R.id.iv_type);
            holder.iv_state = convertView.findViewById(R.id.iv_state);
            holder.iv_series_icon = convertView.findViewById(R.id.iv_series_icon);
            holder.tv_want_num = convertView.findViewById(R.id.tv_want_num);
            holder.rl_empty_message = convertView.findViewById(R.id.rl_empty_message);
            holder.ll_item = convertView.findViewById(R.id.ll_item);
            convertView.setTag(holder);
        } else {
            holder = (CourseViewHolder) convertView.getTag();
        }
        // Rows are recycled, so each branch sets visibility on both ll_item and rl_empty_message;
        // otherwise the previous course's layout would stay showing.
        if (course.isEmpty()) {
            holder.ll_item.setVisibility(View.GONE);
            holder.rl_empty_message.setVisibility(View.VISIBLE);
        } else {
            holder.ll_item.setVisibility(View.VISIBLE);
            holder.rl_empty_message.setVisibility(View.GONE);
            Glide.with(context).load(course.getCoverssAddress()).into(holder.iv_cover);
            holder.tv_name.setText(course.getLiveTopic());
            // A series course swaps the type icon for the series icon and shows an update count,
            // e.g. getUpdatedCount() of 5 gives 系列课|已更新5节.
            if ("1".equals(course.getIsSeriesCourse())) {
                holder.iv_type.setVisibility(View.GONE);
                holder.iv_series_icon.setVisibility(View.VISIBLE);
                holder.tv_teacher_name.setText("系列课" + "|已更新" + course.getUpdatedCount() + "节");
            } else {
                holder.iv_type.setVisibility(View.VISIBLE);
                holder.iv_series_icon.setVisibility(View.GONE);
                // A liveWay other than 0 or 1 sets no background, so a recycled row keeps the icon
                // of the course it last showed.
                if ("0".equals(course.getLiveWay())) {
                    holder.iv_type.setBackgroundResource(R.mipmap.player);
                } else if ("1".equals(course.getLiveWay())) {
                    holder.iv_type.setBackgroundResource(R.mipmap.voice);
                }
                holder.tv_teacher_name.setText("主讲: " + course.getName());
            }
            // Status 1 and 0 get static icons and status 2 an animated image; clearing Glide first
            // cancels any animated load still aimed at this recycled ImageView, which could
            // otherwise overwrite the static icon when it finishes.
            if ("1".equals(course.getLiveTimeStatus())) {
                Glide.with(context).clear(holder.iv_state);
                holder.iv_state.setImageResource(R.mipmap.icon_review);
            } else if ("2".equals(course.getLiveTimeStatus())) {     //正在直播
                Glide.with(context)
                        .load(R.mipmap.gif_anmition)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(holder.iv_state);
            } else if ("0".equals(course.getLiveTimeStatus())) {
                Glide.with(context).clear(holder.iv_state);
                holder.iv_state.setImageResource(R.mipmap.playback_icon);
            }
            holder.tv_time.setText(course.getStartTimeStr());
            holder.tv_want_num.setText(course.getStudyCount() + "人");
            // Only the exact string 0.00 counts as free: it shows 免费 in green with an empty unit,
            // while 0 or 12.50 go to the paid branch.
            if ("0.00".equals(course.getChargeAmt())) {
                holder.tv_money.setTextColor(Color.parseColor("#20cd59"));
                holder.tv_money.setText("免费");
                holder.tv_money_unit.setText("");
            } else {
                holder.tv_money.setTextColor(Color.parseColor("#d53c3e"));
                // Screens below 420 dpi get the sp_9 dimension and the rest get sp_11, passed as
                // pixels because getDimension already returns a pixel value.
                if (ScreenUtil.densityDpi < 420) {
                    holder.tv_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_9));
                    holder.tv_money_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_9));
                } else {
                    holder.tv_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_11));
                    holder.tv_money_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_11));
                }
                holder.tv_money.setText(UiUtils.subZeroAndDot(course.getChargeAmt()));
                holder.tv_money_unit.setText("学币");
            }
        }
        return convertView;
    }

    /**
     * Caches one row's child views; it is created once per inflated row and reused through the
     * view tag.
     */
    class CourseViewHolder {
        ImageView iv_cover, iv_type, iv_state, iv_series_icon;
        TextView tv_name, tv_teacher_name, tv_money, tv_money_unit, tv_time, tv_want_num;
        RelativeLayout rl_empty_message;
        LinearLayout ll_item;
    }

}
