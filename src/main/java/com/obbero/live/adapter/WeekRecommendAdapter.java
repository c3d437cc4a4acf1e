/*
 * Backs a list of weekly recommended courses with a BaseAdapter, binding each
 * CourseWeeklySelectionBean into a recycled row through a WelletDetailHolder kept as the view tag.
 * Each row shows cover, title and join count. It then branches on the series flag for the type
 * icons and lecturer text, and on the status string for the state icon; a live course gets a
 * started frame animation.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.core.bean.HomeRecommendBean;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.widget.XCRoundRectImageViews;
import com.obbero.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 重磅推荐
 */
public class WeekRecommendAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held as passed in; a null list yields zero rows from getCount and null from getItem.
     */
    private List<HomeRecommendBean.DataBean.CourseWeeklySelectionBean> list;

    public WeekRecommendAdapter(Context context, ArrayList<HomeRecommendBean.DataBean.CourseWeeklySelectionBean> weeklySelectionBeen) {
        this.context = context;
        this.list = weeklySelectionBeen;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list; otherwise an out-of-range position throws from List.get.
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WelletDetailHolder holder = null;
        // Inflation and sub-view lookups happen once per new view, and recycled views reuse the
        // holder from their tag.
        if (convertView == null) {
            holder = new WelletDetailHolder();
            convertView = View.inflate(context, R.layout.item_week_recommend, null);
            holder.iv_type_icon = (ImageView) convertView.findViewById(R.id.iv_type_icon);
            holder.tv_course_title = (TextView) convertView.findViewById(R.id.tv_course_title);
            holder.iv_cover = (XCRoundRectImageViews) convertView.findViewById(R.id.iv_cover);
            holder.teacher_name = (TextView) convertView.findViewById(R.id.teacher_name);
            holder.tv_people = (TextView) convertView.findViewById(R.id.tv_people);
            holder.iv_state = (ImageView) convertView.findViewById(R.id.iv_state);
            holder.iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
            convertView.setTag(holder);
        } else {
            holder = (WelletDetailHolder) convertView.getTag();
        }
        HomeRecommendBean.DataBean.CourseWeeklySelectionBean weeklySelectionBean = list.get(position);
        ImageLoaderUtils.displayBigPhoto(context, holder.iv_cover, weeklySelectionBean.getCoverssAddress());
        holder.tv_course_title.setText(weeklySelectionBean.getTopic());
        holder.tv_people.setText(weeklySelectionBean.getJoinCount() + "人");
        // Non-series courses ("0") show the live-way icon, set only for liveWay "0" or "1", plus
        // the lecturer. Series courses ("1") show the series icon with the updated lesson count
        // and lecturer. Any other value leaves these views as the recycled row had them.
        if ("0".equals(weeklySelectionBean.getIsSeriesCourse())) {
            holder.iv_type.setVisibility(View.VISIBLE);
            holder.iv_type_icon.setVisibility(View.GONE);
            holder.teacher_name.setText("主讲:  " + weeklySelectionBean.getUserName());
            //视频
            if ("0".equals(weeklySelectionBean.getLiveWay())) {
                holder.iv_type.setImageResource(R.mipmap.player);
            }
            //语音
            if ("1".equals(weeklySelectionBean.getLiveWay())) {
                holder.iv_type.setImageResource(R.mipmap.voice);
            }
        } else if ("1".equals(weeklySelectionBean.getIsSeriesCourse())) {
            //系列课
            holder.iv_type.setVisibility(View.GONE);
            holder.iv_type_icon.setVisibility(View.VISIBLE);
            holder.teacher_name.setText("已更新" + weeklySelectionBean.getUpdatedCount() + "节 | 主讲:  " + weeklySelectionBean.getUserName());
        }
        // For status "2", the state drawable comes from the animation resource, which has to
        // inflate to an AnimationDrawable for the cast to succeed. It is started here each time
        // such a row is bound.
        if ("2".equals(weeklySelectionBean.getStatusStr())) {
            //播放
            holder.iv_state.setImageResource(R.drawable.item_state_animation);
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.iv_state.getDrawable();
            animationDrawable.start();
        } else if ("0".equals(weeklySelectionBean.getStatusStr())) {
            //预告
            holder.iv_state.setImageResource(R.mipmap.playback_icon);
        } else if ("1".equals(weeklySelectionBean.getStatusStr())) {
            //回顾
            holder.iv_state.setImageResource(R.mipmap.icon_review);
        }
        return convertView;
    }

    /**
     * Holds a row's sub-views so getView finds them only once per inflated row.
     */
    class WelletDetailHolder {
        ImageView iv_state;
        ImageView iv_type_icon;
        TextView tv_course_title;
        XCRoundRectImageViews iv_cover;
        ImageView iv_type;
        TextView teacher_name;
        TextView tv_people;
    }
}
