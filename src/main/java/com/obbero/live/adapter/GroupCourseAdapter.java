/*
 * Feeds an ExpandableListView in which each group is a named set of courses and each child is a
 * course row. A group row shows its name and an arrow that is turned 90 degrees when the group is
 * expanded. A child row shows the course details, a status icon and badges, and the isStudent,
 * isJoin and isFree flags decide which of these are visible. A child whose id is "-1" is drawn as
 * an empty placeholder instead. Taps are passed to a MoreOperations callback as group and child
 * positions.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obbero.core.bean.SingleCourse2;
import com.obbero.core.bean.SingleCourseListV2Bean;
import com.obbero.core.widget.XCRoundRectImageViews;
import com.obbero.live.R;

import java.util.List;

public class GroupCourseAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<SingleCourseListV2Bean.GroupCourse> data;
    private MoreOperations moreOperations;
    private boolean isStudent;
    private boolean isJoin;
    private boolean isFree;


    /**
     * The flag is read during getChildView, so a change shows only on rows bound after it.
     */
    public void isJoin(Boolean join) {
        isJoin = join;
    }

    public void isFree(Boolean free) {
        isFree = free;
    }


    public GroupCourseAdapter(Context context, List<SingleCourseListV2Bean.GroupCourse> data, boolean isStudent) {
        this.context = context;
        this.data = data;
        this.isStudent = isStudent;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Each group's courses list is dereferenced here and in getChildView, so it must not be
        // null.
        return data.get(i).getCourses().size();
    }

    @Override
    public Object getGroup(int i) {
        return data.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return data.get(i).getCourses().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_one_course_group, viewGroup, false);
            holder = new GroupViewHolder();
            holder.tv_group_name = view.findViewById(R.id.tv_group_name);
            holder.iv_arrow = view.findViewById(R.id.iv_arrow);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        // The rotation is set on every bind, so a recycled group view never keeps the arrow state
        // of another group.
        holder.iv_arrow.setRotation(b ? 90 : 0);
        holder.tv_group_name.setText(data.get(i).getGroupName());
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        final SingleSeriseViewHolder holder;
        final SingleCourseListV2Bean.GroupCourse course = data.get(groupPosition);
        final SingleCourse2 course2 = course.getCourses().get(childPosition);
        if (view == null) {
            holder = new SingleSeriseViewHolder();

            view = View.inflate(context, R.layout.item_one_course, null);
            holder.iv_cover = view.findViewById(R.id.iv_cover);
            holder.iv_type = view.findViewById(R.id.iv_type);
            holder.iv_state = view.findViewById(R.id.iv_state);
            holder.iv_more = view.findViewById(R.id.iv_more);
            holder.iv_top = view.findViewById(R.id.iv_top);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.tv_want_num = view.findViewById(R.id.tv_want_num);
            holder.tv_try_see = view.findViewById(R.id.tv_try_see);
            holder.tv_teacher_name = view.findViewById(R.id.tv_teacher_name);
            holder.ll_item = view.findViewById(R.id.ll_item);
            holder.ll_empty = view.findViewById(R.id.ll_empty);
            view.setTag(holder);
        } else {
            holder = (SingleSeriseViewHolder) view.getTag();
        }
        // Only real courses get data and click listeners; placeholder rows skip all of this,
        // because their ll_item is hidden below.
        if (!course2.getId().equals("-1")) {
            Glide.with(context).load(course2.getCoverssAddress()).into(holder.iv_cover);
            if (course2.getTopId() > 0)
                holder.iv_top.setVisibility(View.VISIBLE);
            else
                holder.iv_top.setVisibility(View.GONE);
            // A course whose live way equals the video-live label gets the player icon; every
            // other value gets the voice icon.
            holder.iv_type.setImageResource(course2.getLiveWay().equals("视频直播") ? R.mipmap.player : R.mipmap.voice);
            holder.tv_want_num.setText(course2.getVisitCount() + "人");
            holder.tv_name.setText(course2.getLiveTopic());
            holder.tv_time.setText(course2.getStartTime());
            holder.tv_teacher_name.setText("主讲: " + course2.getUserName());
            Log.e("siiiiiiiii", course2.getTrySeeTime() + "   " + course2.getIsManager());
            // The try-see badge shows only when trySeeTime is neither empty nor "0", isStudent is
            // true, isJoin and isFree are both false, and isManager is "0". For example,
            // trySeeTime "5" with isManager "0" shows the badge, while isManager "1" hides it.
            if (!("").equals(course2.getTrySeeTime()) && !("0").equals(course2.getTrySeeTime())
                    && isStudent && !isJoin & !isFree && ("0").equals(course2.getIsManager())) {
                holder.tv_try_see.setVisibility(View.VISIBLE);
            } else {
                holder.tv_try_see.setVisibility(View.GONE);
            }
            if (isStudent)
                holder.iv_more.setVisibility(View.GONE);
            else
                holder.iv_more.setVisibility(View.VISIBLE);
            // Status "1" and status "0" show static icons, and status "2" shows an animated GIF.
            // Calling clear() first cancels any Glide load still bound to this recycled view, so a
            // pending GIF cannot replace the static icon later. Any other status leaves iv_state
            // as it was.
            if ("1".equals(course2.getLiveTimeStatus())) {
                Glide.with(context).clear(holder.iv_state);
                holder.iv_state.setImageResource(R.mipmap.icon_review);
            } else if ("2".equals(course2.getLiveTimeStatus())) {
                Glide.with(context).load(R.mipmap.gif_anmition).
                        apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.iv_state);
            } else if ("0".equals(course2.getLiveTimeStatus())) {
                Glide.with(context).clear(holder.iv_state);
                holder.iv_state.setImageResource(R.mipmap.playback_icon);
            }
            // Both listeners are replaced on every bind with ones that capture this row's
            // positions, and they do nothing until setMoreOperations has been called.
            holder.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreOperations != null)
                        moreOperations.moreOperations(groupPosition, childPosition);
                }
            });
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreOperations != null)
                        moreOperations.childItemClick(groupPosition, childPosition);
                }
            });
        }
        // This runs for every row, so a recycled view switches correctly between the placeholder
        // and a real course.
        if (course2.getId().equals("-1")) {
            holder.ll_empty.setVisibility(View.VISIBLE);
            holder.ll_item.setVisibility(View.GONE);
        } else {
            holder.ll_item.setVisibility(View.VISIBLE);
            holder.ll_empty.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Children are never selectable; taps on a row go through the ll_item listener instead.
        return false;
    }

    public void setMoreOperations(MoreOperations moreOperations) {
        this.moreOperations = moreOperations;
    }

    /**
     * moreOperations fires from the more button, which is shown only to non-students, and
     * childItemClick fires from a tap on the row body.
     */
    public interface MoreOperations {
        void moreOperations(int pos1, int pos2);

        void childItemClick(int pos1, int pos2);
    }

    /**
     * Caches the views of a child row; each inflated row keeps one holder in its tag.
     */
    public static class SingleSeriseViewHolder {

        XCRoundRectImageViews iv_cover;

        ImageView iv_type;

        ImageView iv_state;

        ImageView iv_more;

        ImageView iv_top;

        TextView tv_name;

        TextView tv_time;

        TextView tv_want_num;

        TextView tv_try_see;

        TextView tv_teacher_name;

        LinearLayout ll_item;

        LinearLayout ll_empty;
    }

    static class GroupViewHolder {
        TextView tv_group_name;
        ImageView iv_arrow;
    }
}
