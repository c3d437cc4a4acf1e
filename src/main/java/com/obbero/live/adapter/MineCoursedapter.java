/*
 * An ExpandableListAdapter for the user's courses. Each MineCourse is a group headed by its type,
 * and its MyCourse list supplies the child rows. A child row shows either an empty-message
 * placeholder or a course card: cover, title, a series or live-type icon, a status icon, time,
 * learner count, price, and divider lines that depend on where the row sits. Clicks and long
 * clicks on a child pass its group and child indices to an optional MineCourseLisener; nothing
 * happens if no listener is set.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.obbero.core.bean.MineCourse;
import com.obbero.core.bean.MyCourse;
import com.obbero.core.utils.UiUtils;
import com.obbero.live.R;

import java.util.List;

public class MineCoursedapter extends BaseExpandableListAdapter {

    private android.content.Context context;
    /**
     * Held by reference and read again on every bind, so changes appear after
     * notifyDataSetChanged.
     */
    private List<MineCourse> weekMores;

    public MineCoursedapter(Context context, List<MineCourse> weekMores) {
        this.context = context;
        this.weekMores = weekMores;
    }

    private MineCourseLisener mineCourseLisener;

    /**
     * Both callbacks receive the group index first and the child index second.
     */
    public interface MineCourseLisener {
        void clickListener(int position, int i);

        void longListener( int position, int i);
    }

    public void setMineCourseLisener(MineCourseLisener mineCourseLisener) {
        this.mineCourseLisener = mineCourseLisener;
    }


    @Override
    public int getGroupCount() {
        return weekMores.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's child count is the size of its course list, so an empty list yields a header
        // with no children.
        return weekMores.get(groupPosition).getCourses().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return weekMores.get(groupPosition);//一个标题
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
        // Ids are plain positions, which shift when the data changes, so they are reported as not
        // stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_layout, null);
            holder = new GroupHolder();
            holder.tv_course_title = (TextView) convertView.findViewById(R.id.tv_course_title);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        holder.tv_course_title.setText(weekMores.get(groupPosition).getType());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final MyCourse temp = weekMores.get(groupPosition).getCourses().get(childPosition);
        final CourseViewHolder holder;
        if (convertView == null) {
            holder = new CourseViewHolder();
            convertView = View.inflate(context, R.layout.item_course_list, null);
            holder.iv_cover = (ImageView) convertView.findViewById(R.id.iv_cover);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_teacher_name = (TextView) convertView.findViewById(R.id.tv_teacher_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_money_unit = (TextView) convertView.findViewById(R.id.tv_money_unit);
            holder.iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
            holder.iv_state = (ImageView) convertView.findViewById(R.id.iv_state);
            holder.iv_series_icon = (ImageView) convertView.findViewById(R.id.iv_series_icon);
            holder.tv_want_num = (TextView) convertView.findViewById(R.id.tv_want_num);
            holder.rl_empty_message  = (RelativeLayout) convertView.findViewById(R.id.rl_empty_message );
            holder.ll_item  = (LinearLayout) convertView.findViewById(R.id.ll_item );
            holder.v_1  = convertView.findViewById(R.id.v_1);
            holder.v_2  = convertView.findViewById(R.id.v_2);

            convertView.setTag(holder);
        } else {
            holder = (CourseViewHolder) convertView.getTag();
        }

        // An empty course shows only the placeholder. The card is hidden and none of its fields
        // are bound.
        if (temp.isEmpty()){
            holder.ll_item.setVisibility(View.GONE);
            holder.rl_empty_message.setVisibility(View.VISIBLE);
        }else {//普通课程
            holder.ll_item.setVisibility(View.VISIBLE);
            holder.rl_empty_message.setVisibility(View.GONE);

            Glide.with(context).load(temp.getCoverssAddress()).into(holder.iv_cover);
            holder.tv_name.setText(temp.getLiveTopic());//授课题目


            //系列课的情况即
            if ("1".equals(temp.getIsSeriesCourse())){
                holder.iv_type.setVisibility(View.GONE);
                holder.iv_series_icon.setVisibility(View.VISIBLE);
                String updatedCount="系列课|已更新"+temp.getUpdatedCount()+"节";
                holder.tv_teacher_name.setText(updatedCount);//主讲人（状态）
            }else{
                holder.iv_type.setVisibility(View.VISIBLE);
                holder.iv_series_icon.setVisibility(View.GONE);
                // Live way "0" gets the video icon and "1" the voice icon; any other value sets no
                // background here.
                if ("0".equals(temp.getLiveWay())) {//视屏直播
                    holder.iv_type.setBackgroundResource(R.mipmap.player);
                } else if ("1".equals(temp.getLiveWay())) {//语音直播
                    holder.iv_type.setBackgroundResource(R.mipmap.voice);
                }
                holder.tv_teacher_name.setText("主讲: " + temp.getName());//主讲人
            }



            //是否是回顾还是正在直播
//状态 0:预约中 1:回顾 2:直播中
            if ("1".equals(temp.getLiveTimeStatus())) {//回顾 静态

                // Clearing cancels any Glide load still aimed at this recycled view, such as the
                // live GIF from an earlier bind, so it cannot later replace the static icon.
                Glide.with(context).clear(holder.iv_state);
                holder.iv_state.setImageResource(R.mipmap.icon_review);


            } else if ("2".equals(temp.getLiveTimeStatus())) {//直播中

                // Live status "2" loads the GIF through Glide so that it plays.
                Glide.with(context).load(R.mipmap.gif_anmition).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.iv_state);
            } else if ("0".equals(temp.getLiveTimeStatus())) {//预约中

                Glide.with(context).clear(holder.iv_state);
                holder.iv_state.setImageResource(R.mipmap.playback_icon);
            }


            holder.tv_time.setText(temp.getStartTimeStr());//课程安排

            holder.tv_want_num.setText( temp.getStudyCount()+"人");//学习人数




            //如果点播费用为0.00 显示“免费”如果点播费用不为0.00显示点播费用的数值
            if ("0.00".equals(temp.getChargeAmt())) {
                holder.tv_money.setTextColor(Color.parseColor("#20cd59"));
                holder.tv_money.setText("免费");
                holder.tv_money_unit.setText("");
            } else {
                holder.tv_money.setTextColor(Color.parseColor("#d53c3e"));
                holder.tv_money.setText(UiUtils.subZeroAndDot(temp.getChargeAmt()));
                holder.tv_money_unit.setText("学币");
            }
            // The last child of a group hides the inner divider v_1 and shows the group divider
            // v_2, unless its group is the last one. Other children show v_1 and hide v_2.
            if (childPosition==weekMores.get(groupPosition).getCourses().size()-1){
                holder.v_1.setVisibility(View.GONE);
                if (groupPosition!=weekMores.size()-1){
                    holder.v_2.setVisibility(View.VISIBLE);
                }
            }else {
                holder.v_1.setVisibility(View.VISIBLE);
                holder.v_2.setVisibility(View.GONE);
            }
        }

        // Listeners are set again on every bind so they capture this row's current indices. This
        // includes placeholder rows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mineCourseLisener!=null){
                    mineCourseLisener.clickListener(groupPosition,childPosition);
                }
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mineCourseLisener!=null){
                    mineCourseLisener.longListener(groupPosition,childPosition);
                }
                // Returning true consumes the long press, so a normal click does not also fire.
                return true;
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; taps reach the callbacks only through the row's own
        // listeners.
        return false;
    }

    class CourseViewHolder {

        ImageView iv_cover;
        TextView tv_name, tv_teacher_name, tv_time, tv_money, tv_money_unit;

        ImageView iv_type, iv_state;
        //系列课的
        ImageView iv_series_icon;
        TextView tv_want_num;
        RelativeLayout rl_empty_message;
        LinearLayout ll_item;
        View v_1,v_2;
    }

    class GroupHolder {

        TextView tv_course_title;
    }
}
