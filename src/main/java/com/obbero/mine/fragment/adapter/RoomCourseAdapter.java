/*
 * Binds a list of CourseBean items into rows built from item_course_list1, reusing recycled rows
 * through a ChildHolder kept as each row's tag. getView fills the title, speaker, start or end
 * time, visit count, price, media-type icon and live-state badge. Two constructor flags choose
 * which time is shown and whether the per-row more button appears. Tapping a row launches the
 * activity registered for the action ll.live.course_detail with the course id, while tapping the
 * more button forwards the row position to the DeleteListener, if one was set.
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
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.UiUtils;
import com.obbero.mine.R;
import com.obbero.mine.fragment.bean.CourseBean;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

/**
 * 直播间列表item
 */

public class RoomCourseAdapter extends BaseAdapter {

    /**
     * Held by reference from the caller; getCount and getView read it directly, so a null list
     * fails on first use.
     */
    private List<CourseBean> courses;

    private Context context;
    /**
     * When true the more button is hidden, and the same value is sent to the detail screen as
     * isStudent.
     */
    private boolean isOther;
    private PreferencesUtil sp;
    /**
     * Chooses whether each row shows the course's end time (true) or its start time (false).
     */
    private boolean isEnd;

    public RoomCourseAdapter(List<CourseBean> courses, Context context, boolean isOther, boolean isEnd) {
        this.courses = courses;
        this.context = context;
        this.isOther = isOther;
        this.isEnd = isEnd;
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
        // Row ids are plain positions, so an item's id shifts whenever items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CourseBean courseBean = courses.get(position);
        ChildHolder holder;
        View container = convertView;
        // A null convertView means there is no row to recycle: inflate the layout once and cache
        // its child views in a holder so later reuse skips the findViewById lookups.
        if (container == null) {
            holder = new ChildHolder();
            container = View.inflate(context, R.layout.item_course_list1, null);
            holder.ll_item = (LinearLayout) container.findViewById(R.id.ll_item);
            holder.iv_cover = (ImageView) container.findViewById(R.id.iv_cover);
            holder.tv_money = (TextView) container.findViewById(R.id.tv_money);
            holder.tv_name = (TextView) container.findViewById(R.id.tv_name);
            holder.tv_money_unit = (TextView) container.findViewById(R.id.tv_money_unit);
            holder.tv_teacher_name = (TextView) container.findViewById(R.id.tv_teacher_name);
            holder.tv_time = (TextView) container.findViewById(R.id.tv_time);
            holder.iv_type = (ImageView) container.findViewById(R.id.iv_type);
            holder.iv_state = (ImageView) container.findViewById(R.id.iv_state);
            holder.iv_more = (ImageView) container.findViewById(R.id.iv_more);
            holder.iv_top = (ImageView) container.findViewById(R.id.iv_top);
            holder.tv_want_num = (TextView) container.findViewById(R.id.tv_want_num);
            container.setTag(holder);
        } else {
            // A recycled row still shows the previous course, which is why each view below is set
            // in both branches of every check.
            holder = (ChildHolder) container.getTag();
        }
        //初始化数据

        ImageLoaderUtils.display(context, holder.iv_cover, courseBean.coverssAddress);
        Glide.with(context).load(courseBean.coverssAddress).into(holder.iv_cover);
        holder.tv_name.setText(courseBean.title);
        holder.tv_teacher_name.setText("主讲：" + courseBean.userName);
        // A positive topId marks a pinned course; GONE rather than INVISIBLE lets the layout close
        // the gap.
        if (courseBean.getTopId() > 0) {
            holder.iv_top.setVisibility(View.VISIBLE);
        } else {
            holder.iv_top.setVisibility(View.GONE);
        }
        if (isEnd) {
            holder.tv_time.setText(courseBean.endTime);
        } else {
            holder.tv_time.setText(courseBean.startTime);
        }
        holder.tv_want_num.setText(courseBean.visitCount + "人");
        if (isOther) {
            holder.iv_more.setVisibility(View.GONE);
        } else {
            holder.iv_more.setVisibility(View.VISIBLE);
        }
        //免费还是有偿
        holder.tv_money.setTextColor(Color.parseColor("0.00".equals(courseBean.chargeAmt) ? "#20cd59" : "#d53c3e"));
        // Free is detected only by the exact string 0.00, so 0 or 0.0 take the paid branch. Free
        // rows get 免费 in green with an empty unit; paid rows get the amount in red followed by 学币.
        if ("0.00".equals(courseBean.chargeAmt)) {
            holder.tv_money.setText("免费");
            holder.tv_money_unit.setText("");
        } else {
            //手机分辨率转换
            if (ScreenUtil.densityDpi < 420) {
                // Devices below 420 dpi get the smaller sp_9 size, the rest sp_11: a 320 dpi phone
                // uses sp_9 and a 480 dpi phone sp_11. getDimension returns pixels, hence
                // COMPLEX_UNIT_PX.
                holder.tv_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_9));
                holder.tv_money_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_9));
            } else {
                holder.tv_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_11));
                holder.tv_money_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_11));
            }
            holder.tv_money.setText(UiUtils.subZeroAndDot(courseBean.chargeAmt));
            holder.tv_money_unit.setText("学币");
        }
        //课程类型  0：视频  1：音频
        if ("0".equals(courseBean.liveWay)) {
            // Only liveWay 0 and 1 set the icon; any other value leaves whatever background the
            // recycled row already had.
            holder.iv_type.setBackgroundResource(R.mipmap.player);
        } else if ("1".equals(courseBean.liveWay)) {
            holder.iv_type.setBackgroundResource(R.mipmap.voice);
        }
        Log.e("学币", courseBean.chargeAmt + "");
        // Status 0 shows the review icon, 1 plays the animated gif, and anything else, null
        // included, shows the playback icon. Clearing the Glide request first stops a recycled
        // row's gif load from later replacing the static icon.
        if ("0".equals(courseBean.liveTimeStatus)) {
            Glide.with(context).clear(holder.iv_state);
            holder.iv_state.setImageResource(R.mipmap.icon_review);
        } else if ("1".equals(courseBean.liveTimeStatus)) {
            // The gif is cached on disk so rows showing it again don't reload it from scratch.
            Glide.with(context).load(R.mipmap.gif_anmition).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.iv_state);
        } else {
            Glide.with(context).clear(holder.iv_state);
            holder.iv_state.setImageResource(R.mipmap.playback_icon);
        }

        // A new listener is attached on every bind so the captured courseBean always matches the
        // row's current item.
        holder.ll_item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                sp = new PreferencesUtil(context);

                Intent intent = new Intent("ll.live.course_detail");
                intent.putExtra("id", courseBean.courseId);
                intent.putExtra("isStudent", isOther);
                intent.putExtra("isSerise", false);
                context.startActivity(intent);
            }
        });
        holder.iv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    // Sends the position captured at bind time; nothing happens if no listener has
                    // been set.
                    deleteListener.moreOperations(position);
                }
            }
        });
        return container;
    }

    /**
     * Caches one row's child views; each inflated row keeps its own instance in its tag.
     */
    class ChildHolder {
        ImageView iv_cover, iv_type, iv_state, iv_more, iv_top;
        TextView tv_money, tv_name, tv_teacher_name, tv_time, tv_want_num, tv_money_unit;
        LinearLayout ll_item;

    }

    private DeleteListener deleteListener;

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Callback for row actions; this adapter calls moreOperations from the more button.
     */
    public interface DeleteListener {
        void deleteCourse(int postion);

        void moreOperations(int postion);
    }
}
