/*
 * Backs an ExpandableListView of courses. Each ExpandCourse is a group whose header shows its
 * name, and each CourseBean in its getCourses() list is a child row. Every count and lookup
 * indexes into the same expandCourses list from the constructor, so a group position is a list
 * index and a child position is an index into that group's course list. Child rows show the cover,
 * title, host, start time, type icon, visit count and price, and a tap starts an activity by
 * intent action with the course id. Row views are recycled through holders kept in each view's
 * tag.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.mine.R;
import com.obbero.mine.fragment.bean.CourseBean;
import com.obbero.mine.fragment.bean.ExpandCourse;

import java.util.List;

/**
 * 课程
 */

public class ExPandCourseAdapter extends BaseExpandableListAdapter {

    /**
     * Held by reference and read on every call, so changes the caller makes show up once the list
     * view refreshes.
     */
    private List<ExpandCourse> expandCourses;
    private Context context;
    /**
     * Created again on each row tap inside the click handler of getChildView.
     */
    private PreferencesUtil sp;

    public ExPandCourseAdapter(Context context, List<ExpandCourse> expandCourses) {
        this.context = context;
        this.expandCourses = expandCourses;
    }


    @Override
    public int getGroupCount() {
        return expandCourses.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose course list is empty shows only its header.
        return expandCourses.get(groupPosition).getCourses().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return expandCourses.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return expandCourses.get(groupPosition).getCourses().get(childPosition);
    }

    /**
     * Ids are plain positions, so they shift whenever the data changes; hasStableIds reports false
     * to match.
     */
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
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        // On first use the layout is inflated and its TextView is cached in a GroupHolder set as
        // the tag. A recycled view returns that holder from getTag, so only GroupHolder tags may
        // be stored on group views.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = View.inflate(context, R.layout.group_layout, null);
            groupHolder.tv_nolpay_course = (TextView) convertView.findViewById(R.id.tv_nolpay_course);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        groupHolder.tv_nolpay_course.setText(expandCourses.get(groupPosition).getName());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Fetched first and held final so the click listener below keeps this row's course, not
        // one bound later to the same recycled view.
        final CourseBean courseBean = expandCourses.get(groupPosition).getCourses().get(childPosition);
        final ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = View.inflate(context, R.layout.item_course, null);
            holder.iv_rmb = (ImageView) convertView.findViewById(R.id.iv_rmb);
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.iv_cover = (ImageView) convertView.findViewById(R.id.iv_cover);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_teacher_name = (TextView) convertView.findViewById(R.id.tv_teacher_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
            holder.tv_want_num = (TextView) convertView.findViewById(R.id.tv_want_num);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        ImageLoaderUtils.display(context, holder.iv_cover, courseBean.coverssAddress);
        Glide.with(context)
                .load(courseBean.coverssAddress) // 加载数据
                .into(holder.iv_cover); // 目标View
        holder.tv_name.setText(courseBean.title);
        holder.tv_teacher_name.setText("主播：" + courseBean.userName);
        holder.tv_time.setText("开课时间：" + courseBean.startTime);
        // If liveWay is exactly "0", the vedio icon is used; any other value, null included, gives
        // the yuyin icon.
        holder.iv_type.setImageResource("0".equals(courseBean.liveWay) ? R.mipmap.vedio : R.mipmap.yuyin);
        holder.tv_want_num.setText(courseBean.visitCount + "人");
        // Reset on every bind, because a recycled row may have had the icon hidden for a free
        // course.
        holder.iv_rmb.setVisibility(View.VISIBLE);
        // The if below unboxes this Boolean, so a bean with a null isOther throws
        // NullPointerException here.
        final Boolean isOther = courseBean.isOther;
        // Free is detected by exact string match, and the match depends on isOther. When it is
        // true, only "0.00" counts as free. Otherwise only "0.0" does. For example, chargeAmt
        // "0.0" with isOther false hides the icon and shows 免费, while "5" shows "5学币".
        if (isOther) {
            if ("0.00".equals(courseBean.chargeAmt))
                holder.iv_rmb.setVisibility(View.GONE);
            holder.tv_money.setText("0.00".equals(courseBean.chargeAmt) ? "免费" : courseBean.chargeAmt + "学币");
        } else {
            if ("0.0".equals(courseBean.chargeAmt))
                holder.iv_rmb.setVisibility(View.GONE);
            holder.tv_money.setText("0.0".equals(courseBean.chargeAmt) ? "免费" : courseBean.chargeAmt + "学币");
        }
        Log.e("学币","" + courseBean.chargeAmt);
        // Set again on every bind so a recycled row always opens the course it currently shows.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp = new PreferencesUtil(context);
                // An implicit intent found by its action string, carrying the course id, the
                // isOther flag as isStudent, and isSerise set to false. It is started from the
                // adapter's context; a non-Activity context would need FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent("ll.live.course_detail");
                intent.putExtra("id", courseBean.courseId);
                intent.putExtra("isStudent", isOther);
                intent.putExtra("isSerise", false);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable; taps are handled by the listener on ll_item instead.
        return false;
    }

    /**
     * Caches the group header's TextView so recycled headers skip findViewById.
     */
    class GroupHolder {
        TextView tv_nolpay_course;
    }

    /**
     * Caches every view of a course row, filled once per inflated view.
     */
    class ChildHolder {
        ImageView iv_cover, iv_type, iv_rmb;
        LinearLayout ll_item;
        TextView tv_name, tv_teacher_name, tv_time, tv_want_num, tv_money;
    }
}
