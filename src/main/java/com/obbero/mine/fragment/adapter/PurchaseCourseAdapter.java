/*
 * A ListView adapter over a list of purchased courses given to the constructor. getView reuses row
 * views through a CourseViewHolder kept in the view tag and fills the cover and topic. It then
 * branches on whether the course is a series or a single course to set the host line, time and
 * type icon. The price shows in green as the free label when chargeAmt is exactly "0.00", and
 * otherwise in red with a text size chosen by screen density. A status badge shows an animated GIF
 * loaded with Glide for live courses, or a static icon for playback and review after the Glide
 * request on that view is cleared.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obbero.core.bean.PurchaseBean;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.UiUtils;
import com.obbero.mine.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

public class PurchaseCourseAdapter extends BaseAdapter {

    private Context context;
    private List<PurchaseBean.PurchaseCourse> courses;
    private PreferencesUtil sp;

    /**
     * The list is held by reference and must not be null, since getCount and getItem use it
     * directly. Changes to it show only after notifyDataSetChanged.
     */
    public PurchaseCourseAdapter(Context context, List<PurchaseBean.PurchaseCourse> courses) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The course is read before the holder is resolved. An out-of-range position throws before
        // any view work starts.
        final PurchaseBean.PurchaseCourse course = courses.get(position);
        CourseViewHolder holder = null;
        if (convertView == null) {
            holder = new CourseViewHolder();
            convertView = View.inflate(context, R.layout.item_course_list1, null);
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.iv_cover = (ImageView) convertView.findViewById(R.id.iv_cover);
            holder.iv_state = (ImageView) convertView.findViewById(R.id.iv_state);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_money_unit = (TextView) convertView.findViewById(R.id.tv_money_unit);
            holder.tv_teacher_name = (TextView) convertView.findViewById(R.id.tv_teacher_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
            holder.tv_want_num = (TextView) convertView.findViewById(R.id.tv_want_num);
            convertView.setTag(holder);
        } else {
            holder = (CourseViewHolder) convertView.getTag();
        }

        ImageLoaderUtils.display(context, holder.iv_cover, course.getCoverssAddress());
        holder.tv_name.setText(course.getLiveTopic());
        // "1" marks a series course, which shows the updated lesson count instead of a host and
        // hides the type icon. "0" shows the host and the type icon. Any other value leaves these
        // views as the recycled row had them.
        if ("1".equals(course.getIsSeriesCourse())) {//系列课
            holder.iv_type.setVisibility(View.GONE);//不显示录播或直播的icon
            holder.tv_time.setVisibility(View.VISIBLE);//显示课程系列开课的时间段
            holder.tv_time.setText(course.getStartTime());
            holder.tv_teacher_name.setText("系列课 | 已更新" + course.getUpdatedCount() + "节");//系列课更新的数量
        } else if ("0".equals(course.getIsSeriesCourse())) {//独立课
            holder.iv_type.setVisibility(View.VISIBLE);//显示录播或直播的icon
            holder.tv_time.setVisibility(View.VISIBLE);//显示开课的时间段

            holder.tv_teacher_name.setText("主讲：" + course.getName());//主播名
            holder.tv_time.setText(course.getStartTime());//时间段
            // Only the exact label string picks the video icon. Anything else, including null,
            // shows the voice icon.
            holder.iv_type.setImageResource("视频直播".equals(course.getLiveWay()) ? R.mipmap.player : R.mipmap.voice);
        }

        holder.tv_want_num.setText(course.getVisitCount() + "人");
        // This is an exact string match. A chargeAmt of "0" or "0.0" goes to the paid branch and
        // is shown through subZeroAndDot.
        if ("0.00".equals(course.getChargeAmt())) {
            holder.tv_money.setTextColor(Color.parseColor("#2Dcd59"));
            holder.tv_money.setText("免费");
            holder.tv_money_unit.setText("");
        } else {
            holder.tv_money.setTextColor(Color.parseColor("#d53c3e"));
            // 根据屏幕密度区分字体大小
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
        // Made visible on every bind, so the badge view is shown whatever status the course has.
        holder.iv_state.setVisibility(View.VISIBLE);
        // liveTimeStatus 直播状态
        if ("1".equals(course.getLiveTimeStatus())) {//直播
            // The animated badge is loaded through Glide with DiskCacheStrategy.ALL.
            Glide.with(context).load(R.mipmap.gif_anmition)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.iv_state);

        } else if ("2".equals(course.getLiveTimeStatus())) {//回放
            // Clearing first cancels any GIF request still bound to this recycled view, so it
            // cannot later replace the static icon set next. A status other than "0", "1" or "2"
            // leaves the previous badge in place.
            Glide.with(context).clear(holder.iv_state);
            holder.iv_state.setImageResource(R.mipmap.playback_icon);
        } else if ("0".equals(course.getLiveTimeStatus())) {//回顾状态
            Glide.with(context).clear(holder.iv_state);
            holder.iv_state.setImageResource(R.mipmap.icon_review);
        }


        return convertView;
    }

    class CourseViewHolder {
        LinearLayout ll_item;
        ImageView iv_cover;//封面
        ImageView iv_state;//回放或直播的gif
        TextView tv_money;//钱
        TextView tv_name;//课程名字
        TextView tv_teacher_name;//老师姓名
        TextView tv_time;//时间
        ImageView iv_type;//直播类型
        TextView tv_money_unit;//学币或者枣币。
        TextView tv_type;
        TextView tv_want_num;//想学人数
    }

    /**
     * A no-argument click callback.
     */
    public interface PurItemClickListener {
        void itemCLick();
    }

}
