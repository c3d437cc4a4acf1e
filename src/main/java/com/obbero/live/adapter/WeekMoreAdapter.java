/*
 * Feeds an ExpandableListView with WeekMore groups, each showing its type as a header and its
 * courses as child rows. Children are read from each group's getCourses list, cast to
 * CourseAllSelectionBean and bound into a recycled CourseViewHolder. A bound child shows either an
 * empty-message placeholder or the course cover, title, series or live-way info, status icon,
 * start time, join count, price and dividers. Ids are plain positions and are reported as not
 * stable. Taps on a child row go to an optional WeekMoreItemListener with the group and child
 * positions.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obbero.core.bean.HomeRecommendBean;
import com.obbero.core.bean.WeekMore;
import com.obbero.core.utils.UiUtils;
import com.obbero.live.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

public class WeekMoreAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<WeekMore> weekMores;
    /**
     * When null, taps on child rows do nothing.
     */
    private WeekMoreItemListener weekMoreItemListener;

    public WeekMoreAdapter(Context context, List<WeekMore> weekMores) {
        this.context = context;
        this.weekMores = weekMores;
    }

    public void setWeekMoreItemListener(WeekMoreItemListener weekMoreItemListener) {
        this.weekMoreItemListener = weekMoreItemListener;
    }

    @Override
    public int getGroupCount() {
        return weekMores.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes every group has a non-null course list; the same list drives getChild and the
        // last-child divider check in getChildView.
        return weekMores.get(groupPosition).getCourses().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return weekMores.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return weekMores.get(groupPosition).getCourses().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift when the data changes, so they are reported as not
        // stable.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder =null;
        // Header rows are inflated once and reuse their GroupHolder through the view tag on later
        // calls.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_layout,null);
            holder = new GroupHolder();
            holder.tv_course_title = (TextView) convertView.findViewById(R.id.tv_course_title);
            convertView.setTag(holder);
        }else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.tv_course_title.setText(weekMores.get(groupPosition).getType());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The course entry is cast to CourseAllSelectionBean, so each element of a group's course
        // list has to be that type or a ClassCastException is thrown.
        final HomeRecommendBean.DataBean.CourseAllSelectionBean courseSelectionBean = (HomeRecommendBean.DataBean.CourseAllSelectionBean) weekMores.get(groupPosition).getCourses().get(childPosition);
        CourseViewHolder viewHolder;
        // A new row caches every sub-view on a CourseViewHolder stored as the tag, and recycled
        // rows fetch it back. Every visibility and text below therefore has to be set again on
        // each bind.
        if (convertView == null) {
            viewHolder = new CourseViewHolder();
            convertView = View.inflate(context, R.layout.item_course_list, null);
            viewHolder.iv_cover = (ImageView) convertView.findViewById(R.id.iv_cover);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_teacher_name = (TextView) convertView.findViewById(R.id.tv_teacher_name);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_money_unit = (TextView) convertView.findViewById(R.id.tv_money_unit);
            viewHolder.iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
            viewHolder.iv_state = (ImageView) convertView.findViewById(R.id.iv_state);
            viewHolder.iv_series_icon = (ImageView) convertView.findViewById(R.id.iv_series_icon);
            viewHolder.tv_want_num = (TextView) convertView.findViewById(R.id.tv_want_num);
            viewHolder.rl_empty_message = (RelativeLayout) convertView.findViewById(R.id.rl_empty_message);
            viewHolder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            viewHolder.v_1 = convertView.findViewById(R.id.v_1);
            viewHolder.v_2 = convertView.findViewById(R.id.v_2);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CourseViewHolder) convertView.getTag();
        }
        // An empty course shows only the placeholder message; the course fields and dividers keep
        // whatever the recycled view last held.
        if (courseSelectionBean.isEmpty()){
            viewHolder.ll_item.setVisibility(View.GONE);
            viewHolder.rl_empty_message.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ll_item.setVisibility(View.VISIBLE);
            viewHolder.rl_empty_message.setVisibility(View.GONE);

            Glide.with(context).load(courseSelectionBean.getCoverssAddress()).into(viewHolder.iv_cover);
            viewHolder.tv_name.setText(courseSelectionBean.getTopic());
            // Series courses hide the live-way icon and show the updated lesson count. Other
            // courses show the live-way icon, set only for liveWay "0" or "1", and the lecturer
            // name.
            if ("1".equals(courseSelectionBean.getIsSeriesCourse())) {
                viewHolder.iv_type.setVisibility(View.GONE);
                viewHolder.iv_series_icon.setVisibility(View.VISIBLE);
                viewHolder.tv_teacher_name.setText("系列课|已更新" + courseSelectionBean.getUpdatedCount() + "节");
            } else {
                viewHolder.iv_type.setVisibility(View.VISIBLE);
                viewHolder.iv_series_icon.setVisibility(View.GONE);
                // 判断直播方式
                if ("0".equals(courseSelectionBean.getLiveWay())) {
                    viewHolder.iv_type.setBackgroundResource(R.mipmap.player);
                } else if ("1".equals(courseSelectionBean.getLiveWay())) {
                    viewHolder.iv_type.setBackgroundResource(R.mipmap.voice);
                }
                viewHolder.tv_teacher_name.setText("主讲: " + courseSelectionBean.getUserName());
            }
            // Status "2" loads an animated resource through Glide with all disk caching. For "1"
            // and "0", the Glide request on iv_state is cleared before a static icon is set, so an
            // animated load started for this recycled view by an earlier status-"2" bind cannot
            // finish later and replace the icon.
            if ("2".equals(courseSelectionBean.getStatusStr())) {
                //播放
                Glide.with(context).load(R.mipmap.gif_anmition)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(viewHolder.iv_state);
            } else if ("1".equals(courseSelectionBean.getStatusStr())) {
                //回顾
                Glide.with(context).clear(viewHolder.iv_state);
                viewHolder.iv_state.setImageResource(R.mipmap.icon_review);
            } else if ("0".equals(courseSelectionBean.getStatusStr())) {
                // 预告
                Glide.with(context).clear(viewHolder.iv_state);
                viewHolder.iv_state.setImageResource(R.mipmap.playback_icon);
            }
            viewHolder.tv_time.setText(courseSelectionBean.getStartTimeStr());
            viewHolder.tv_want_num.setText(courseSelectionBean.getJoinCount() + "人");
            // Only the exact string "0.00" counts as free; "0" or "0.0" falls through to the
            // priced branch. The free branch empties the unit text because a recycled row may
            // still carry it.
            if ("0.00".equals(courseSelectionBean.getChargeAmt())) {
                viewHolder.tv_money.setTextColor(Color.parseColor("#20cd59"));
                viewHolder.tv_money.setText("免费");
                viewHolder.tv_money_unit.setText("");
            } else {
                viewHolder.tv_money.setTextColor(Color.parseColor("#d53c3e"));
                // getDimension returns pixels, so sizes are applied with COMPLEX_UNIT_PX to avoid
                // scaling them twice. Screens below 420 dpi get the sp_9 size, and others get
                // sp_11.
                if (ScreenUtil.densityDpi < 420) {
                    viewHolder.tv_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_9));
                    viewHolder.tv_money_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_9));
                } else {
                    viewHolder.tv_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_11));
                    viewHolder.tv_money_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_11));
                }
                viewHolder.tv_money.setText(UiUtils.subZeroAndDot(courseSelectionBean.getChargeAmt()));
                viewHolder.tv_money_unit.setText("学币");
            }
            // v_1 separates rows inside a group and is hidden on the group's last child. That last
            // child shows v_2 unless its group is the last one: with 3 groups, the last child of
            // group 0 or 1 shows v_2, while that of group 2 leaves v_2 unchanged.
            if (childPosition == weekMores.get(groupPosition).getCourses().size()-1){
                viewHolder.v_1.setVisibility(View.GONE);
                if (groupPosition != weekMores.size()-1){
                    viewHolder.v_2.setVisibility(View.VISIBLE);
                }
            }else {
                viewHolder.v_1.setVisibility(View.VISIBLE);
                viewHolder.v_2.setVisibility(View.GONE);
            }
        }

        // The listener is set on every bind, including placeholder rows, so the captured positions
        // match the row's current binding.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weekMoreItemListener!=null){
                    weekMoreItemListener.itemClick(groupPosition,childPosition);
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are reported as not selectable; taps reach WeekMoreItemListener only through
        // the click handler set on each child view in getChildView.
        return false;
    }

    /**
     * Caches a child row's sub-views so getChildView looks them up only when a row is first
     * inflated.
     */
    class CourseViewHolder {
        LinearLayout ll_item;
        ImageView iv_cover;
        ImageView iv_type;
        TextView tv_name;
        TextView tv_teacher_name;
        ImageView iv_state;
        TextView tv_time;
        TextView tv_money;
        TextView tv_money_unit;
        ImageView iv_series_icon;
        TextView tv_want_num;
        RelativeLayout rl_empty_message;
        View v_1;
        View v_2;
    }

    class GroupHolder{
        TextView tv_course_title;
    }

    public interface WeekMoreItemListener{
        void itemClick(int groupPosition,int childPosition);
    }
}
