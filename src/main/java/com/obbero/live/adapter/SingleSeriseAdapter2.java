/*
 * Backs a list widget of the courses within one series, recycling item_one_course rows through a
 * holder kept in the view tag. Besides the constructor's list, viewer flag and series id, the host
 * sets join and free state through isJoin and isFree. Together with per-course fields, these
 * decide whether the try-see label appears. For non-student viewers each row shows a more button,
 * whose taps go to the moreOperations callback with the row position.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obbero.core.bean.SingleCourse;
import com.obbero.core.widget.XCRoundRectImageViews;
import com.obbero.live.R;

import java.util.List;

public class SingleSeriseAdapter2 extends BaseAdapter {
    private List<SingleCourse> list;
    private Context context;
    private boolean isStudent;
    private String seriseid;
    /**
     * Boxed flags set by isJoin and isFree; getView unboxes both, so each must be given a non-null
     * value before rows are drawn.
     */
    private Boolean isJoin;


    private Boolean isFree;
    private moreOperations listener;

    public SingleSeriseAdapter2(Context context, List<SingleCourse> list, boolean isStudent, String seriseid) {
        this.context = context;
        this.list = list;
        this.isStudent = isStudent;
        this.seriseid = seriseid;
    }

    public void isJoin(Boolean isJoin) {
        this.isJoin = isJoin;
    }

    public void isFree(Boolean isFree) {
        this.isFree = isFree;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SingleCourse singleCourse = list.get(position);
        SingleSeriseViewHolder holder = null;
        // A row's first use inflates it and caches its child views in the tag; reused rows take
        // the cached holder.
        if (convertView == null) {
            holder = new SingleSeriseViewHolder();
            convertView = View.inflate(context, R.layout.item_one_course, null);
            holder.iv_cover = convertView.findViewById(R.id.iv_cover);
            holder.iv_type = convertView.findViewById(R.id.iv_type);
            holder.iv_state = convertView.findViewById(R.id.iv_state);
            holder.iv_more = convertView.findViewById(R.id.iv_more);
            holder.iv_top = convertView.findViewById(R.id.iv_top);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_want_num = convertView.findViewById(R.id.tv_want_num);
            holder.tv_try_see = convertView.findViewById(R.id.tv_try_see);
            holder.tv_teacher_name = convertView.findViewById(R.id.tv_teacher_name);


            convertView.setTag(holder);
        } else {
            holder = (SingleSeriseViewHolder) convertView.getTag();
        }


        Glide.with(context).load(list.get(position).getCoverssAddress()).into(holder.iv_cover);
        // iv_top shows only for a positive topId.
        if (singleCourse.getTopId() > 0) {
            holder.iv_top.setVisibility(View.VISIBLE);
        } else {
            holder.iv_top.setVisibility(View.GONE);
        }
        // The player icon appears only when getLiveWay equals 视频直播 exactly, otherwise voice.
        holder.iv_type.setImageResource(singleCourse.getLiveWay().equals("视频直播") ?
                R.mipmap.player : R.mipmap.voice);
        holder.tv_want_num.setText(list.get(position).getVisitCount() + "人");
        holder.tv_name.setText(list.get(position).getLiveTopic());
        holder.tv_time.setText(list.get(position).getStartTime());
        holder.tv_teacher_name.setText("主讲: " + list.get(position).getUserName());
        // The try-see label shows only when all of these hold: trySeeTime is neither empty nor 0,
        // the viewer is a student, isJoin and isFree are both false, and isManager is 0. E.g. a
        // student with trySeeTime 300, not joined, not free and isManager 0 sees it; setting
        // isFree to true hides it. The single | evaluates both flags, and its higher precedence
        // keeps them grouped inside the || chain.
        if ("".equals(singleCourse.getTrySeeTime()) || "0".equals(singleCourse.getTrySeeTime()) || !isStudent || isJoin | isFree || !"0".equals(singleCourse.getIsManager()) ) {
            holder.tv_try_see.setVisibility(View.GONE);
        } else {
            holder.tv_try_see.setVisibility(View.VISIBLE);
        }
        // The more button is offered only to non-students.
        if (isStudent) {
            holder.iv_more.setVisibility(View.GONE);
        } else {
            holder.iv_more.setVisibility(View.VISIBLE);
        }
        // Clearing Glide before setting a static icon cancels any GIF load still bound to this
        // recycled view, which could otherwise overwrite it; other status values leave the
        // previous image in place.
        if ("1".equals(singleCourse.getLiveTimeStatus())) {     //回播
            Glide.with(context).clear(holder.iv_state);
            holder.iv_state.setImageResource(R.mipmap.icon_review);
        } else if ("2".equals(singleCourse.getLiveTimeStatus())) {     //正在直播
            Glide.with(context)
                    .load(R.mipmap.gif_anmition)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.iv_state);
        } else if ("0".equals(singleCourse.getLiveTimeStatus())) {
            Glide.with(context).clear(holder.iv_state);
            holder.iv_state.setImageResource(R.mipmap.playback_icon);
        }

        // A new listener is set on each bind, so the captured position matches the row's current
        // course; the callback field is read at tap time.
        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.moreOperations(position);
                }
            }
        });

        return convertView;
    }

    /**
     * iv_cover is typed as XCRoundRectImageViews, so item_one_course must declare that view class
     * for the assignment in getView to succeed.
     */
    public class SingleSeriseViewHolder {
        XCRoundRectImageViews iv_cover;
        ImageView iv_type, iv_more, iv_state, iv_top;
        TextView tv_name, tv_time, tv_want_num, tv_try_see, tv_teacher_name;

    }

    public interface moreOperations {
        void moreOperations(int position);
    }

    public void setMoreOperations(SingleSeriseAdapter2.moreOperations listener) {
        this.listener = listener;
    }


}
