/*
 * Binds weekly-selection course beans into item_home_week rows through BaseQuickAdapter's convert.
 * It sets the cover, title, join count, type or series icon, lecturer line and status image, and
 * forwards row taps to an optional ItemClick. It uses no Glide for the status image: status "2"
 * starts a frame animation directly on the ImageView.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbero.core.bean.MainHomeBean;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.widget.XCRoundRectImageViews;
import com.obbero.live.R;

public class HomeWeekAdapter extends BaseQuickAdapter<MainHomeBean.DataBean.CourseWeeklySelectionBean, BaseViewHolder> {
    private Context context;
    private ItemClick itemClick;

    public HomeWeekAdapter(Context context, ItemClick itemClick) {
        super(R.layout.item_home_week);
        this.context = context;
        this.itemClick = itemClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MainHomeBean.DataBean.CourseWeeklySelectionBean item) {
        LinearLayout llParent = helper.getView(R.id.ll_parent);
        XCRoundRectImageViews ivCover = (XCRoundRectImageViews) helper.getView(R.id.iv_cover);
        ImageView ivType = (ImageView) helper.getView(R.id.iv_type);
        ImageView ivState = (ImageView) helper.getView(R.id.iv_state);
        TextView tvPeople = (TextView) helper.getView(R.id.tv_people);
        TextView tvCourseTitle = (TextView) helper.getView(R.id.tv_course_title);
        ImageView ivTypeIcon = (ImageView) helper.getView(R.id.iv_type_icon);
        TextView tvTeacherName = (TextView) helper.getView(R.id.teacher_name);
        ImageLoaderUtils.displayBigPhoto(context, ivCover, item.getCoverssAddress());
        tvCourseTitle.setText(item.getTopic());
        tvPeople.setText(item.getJoinCount() + "人");
        // isSeriesCourse "0" shows the live-way type icon and the lecturer. "1" shows the series
        // icon and a line with the updated-lesson count followed by the lecturer.
        if ("0".equals(item.getIsSeriesCourse())) {
            ivType.setVisibility(View.VISIBLE);
            ivTypeIcon.setVisibility(View.GONE);
            tvTeacherName.setText("主讲" + ":  " + item.getUserName());
            // liveWay "0" and "1" each set the type image as the view's source, not its
            // background.
            if ("0".equals(item.getLiveWay())) {
                ivType.setImageResource(R.mipmap.player);
            }
            if ("1".equals(item.getLiveWay())) {
                ivType.setImageResource(R.mipmap.voice);
            }
        } else if ("1".equals(item.getIsSeriesCourse())) {
            ivType.setVisibility(View.GONE);
            ivTypeIcon.setVisibility(View.VISIBLE);
            tvTeacherName.setText("已更新" + item.getUpdatedCount() + "节" + " | " + "主讲" + ":  " + item.getUserName());
        }
        if ("2".equals(item.getStatusStr())) {
            // item_state_animation must be an animation-list drawable, because getDrawable is cast
            // to AnimationDrawable. Its frames do not play until start() is called.
            ivState.setImageResource(R.drawable.item_state_animation);
            AnimationDrawable animation = (AnimationDrawable) ivState.getDrawable();
            animation.start();
        } else if ("0".equals(item.getStatusStr())) {
            ivState.setImageResource(R.mipmap.playback_icon);
        } else if ("1".equals(item.getStatusStr())) {
            ivState.setImageResource(R.mipmap.icon_review);
        }
        // The listener is attached only when itemClick is non-null, and it captures the item bound
        // in this call.
        if (itemClick != null) {
            llParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.onItemClickListener(item);
                }
            });
        }
    }

    /**
     * Receives the weekly bean of the tapped row.
     */
    public interface ItemClick {
        void onItemClickListener(MainHomeBean.DataBean.CourseWeeklySelectionBean bean);
    }

}
