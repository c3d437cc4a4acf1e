/*
 * Binds TeacherLiveBean items into EasyRVAdapter rows, filling title, live-way label and icon,
 * join count, start time, a countdown or status badge, and a rounded cover image. The isEnd flag
 * given at construction decides, for every row, whether a row without a countdown reads as ended
 * or as live. That flag is also passed to the click callback. While binding, each item's recorded
 * time is written to preferences under a key built from its chat room id. Click and long-click
 * callbacks are optional and set through their setters.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obbero.core.bean.TeacherLiveBean;
import com.obbero.core.utils.GlideRoundTransform;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.live.R;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class TeacherLiveAdapter extends EasyRVAdapter<TeacherLiveBean> {
    PreferencesUtil sp;
    /**
     * Fixed at construction and shared by all rows, both for the status badge and for the click
     * callback.
     */
    boolean isEnd;
    SkipOnClickLister skipOnClickLister;
    SkipOnLongClickListner skipOnLongClickListner;

    public TeacherLiveAdapter(Context context, List<TeacherLiveBean> list, boolean isEnd, int... layoutIds) {
        super(context, list, layoutIds);
        sp = new PreferencesUtil(context);
        this.isEnd = isEnd;
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, final TeacherLiveBean item) {
        // Stores getRecoTime as an int under the chat room id plus "during"; for example, room
        // "42" with recoTime "3600" writes 3600 to key "42during". A null or non-numeric recoTime
        // makes parseInt throw, which is caught and printed, and nothing is written.
        try {
            sp.setPreferenceIntValue(item.getChatRoomId() + "during", Integer.parseInt(item.getRecoTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.setText(R.id.tv_course_name, item.getTitle() + "");
        if ("0".equals(item.getLiveWay())) {
            viewHolder.setText(R.id.tv_type, "视频");
            viewHolder.setImageResource(R.id.iv_type, R.mipmap.camare);
        } else {
            viewHolder.setText(R.id.tv_type, "音频");
            viewHolder.setImageResource(R.id.iv_type, R.mipmap.maikefeng);
        }
        viewHolder.setText(R.id.tv_num, item.getJoinCount() + "人");

        String startTime = item.getStartTime();
        // Drops a trailing ":00" seconds part, so "19:30:00" becomes "19:30"; a null start time is
        // passed to the view unchanged.
        if (startTime != null && startTime.endsWith(":00")) {
            startTime = startTime.substring(0, startTime.length() - 3);
        }
        viewHolder.setText(R.id.tv_time, startTime);
        viewHolder.setText(R.id.tv_time_left, "还有" + item.getPoorTime() + "开播");
        // The countdown text set just above is replaced when poorTime is null or empty, showing
        // the ended or live label with a background chosen by isEnd.
        if (item.getPoorTime() == null || "".equals(item.getPoorTime())) {
            viewHolder.setText(R.id.tv_time_left, isEnd ? "已结束" : "正在直播");
            viewHolder.getView(R.id.tv_time_left).setBackgroundResource(isEnd ? R.mipmap.time_left_gray : R.mipmap.time_left_green);
        }
        viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skipOnClickLister != null) {
                    skipOnClickLister.onSkipClick(item, isEnd);
                }
            }
        });
        viewHolder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returns true only when a long-click listener handled the event, so without one
                // the long press is not consumed and can reach other handlers.
                boolean result = false;
                if (skipOnLongClickListner != null) {
                    skipOnLongClickListner.onSkipLongClick(item);
                    result = true;
                }
                return result;
            }
        });
        ImageView view = viewHolder.getView(R.id.iv_cover);
        Glide.with(mContext)
                .load(item.getCoverssAddress())
                .apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 5)))
                .into(view);
    }


    public interface SkipOnClickLister {
        void onSkipClick(TeacherLiveBean item, boolean isMy);
    }

    public void setSkipOnClickLister(SkipOnClickLister skipOnClickLister) {
        this.skipOnClickLister = skipOnClickLister;
    }

    public interface SkipOnLongClickListner {
        void onSkipLongClick(TeacherLiveBean item);
    }

    public void setOnSkipLongClickListner(SkipOnLongClickListner skipOnLongClickListner) {
        this.skipOnLongClickListner = skipOnLongClickListner;
    }

}
