/*
 * ListView adapter for recommended course rows, using the same label codes as the classify list:
 * series flag, live way, status and charge amount. It also handles placeholder entries that show
 * an empty message, hides the divider under the last row, and highlights a search keyword that is
 * read from the first entry. subCourse3 trims the shared list in place to its first three entries
 * and refreshes the view.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obbero.core.bean.HomeRecommendBean;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.UiUtils;
import com.obbero.live.R;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared by reference with the caller. subCourse3 mutates this same list object, so the caller
     * sees the trim too.
     */
    private List<HomeRecommendBean.DataBean.CourseAllSelectionBean> courses;

    public CourseAdapter(Context mContext, List<HomeRecommendBean.DataBean.CourseAllSelectionBean> courses) {
        this.context = mContext;
        this.courses = courses;
    }

    /**
     * 只保留三条
     */
    public void subCourse3() {
        // Keeps every course when fewer than three are present.
        List<HomeRecommendBean.DataBean.CourseAllSelectionBean> temp = new ArrayList<>();
        // Math.min bounds the copy so a short list causes no index error.
        for (int i = 0; i < Math.min(3, courses.size()); i++) {
            temp.add(courses.get(i));
        }
        // Clearing and refilling the existing list, instead of reassigning the field, keeps the
        // caller's list in step. Example: 5 courses become indices 0 to 2.
        courses.clear();
        courses.addAll(temp);
        // Refreshes the ListView, since the list size just changed.
        notifyDataSetChanged();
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
        CourseViewHolder holder = null;
        View view = null;
        HomeRecommendBean.DataBean.CourseAllSelectionBean bean = courses.get(position);

        if (convertView == null) {
            holder = new CourseViewHolder();
            view = View.inflate(context, R.layout.item_course_list, null);
            holder.v_1 = view.findViewById(R.id.v_1);
            holder.iv_cover = view.findViewById(R.id.iv_cover);
            holder.tv_money = view.findViewById(R.id.tv_money);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_teacher_name = view.findViewById(R.id.tv_teacher_name);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.tv_money_unit = view.findViewById(R.id.tv_money_unit);
            holder.iv_type = view.findViewById(R.id.iv_type);
            holder.iv_state = view.findViewById(R.id.iv_state);
            holder.iv_series_icon = view.findViewById(R.id.iv_series_icon);
            holder.tv_want_num = view.findViewById(R.id.tv_want_num);
            holder.rl_empty_message = view.findViewById(R.id.rl_empty_message);
            holder.ll_item = view.findViewById(R.id.ll_item);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CourseViewHolder) view.getTag();
        }

        // A placeholder bean hides the normal row and its divider and shows the empty message
        // instead.
        if (bean.isEmpty()) {
            holder.ll_item.setVisibility(View.GONE);
            holder.rl_empty_message.setVisibility(View.VISIBLE);
            holder.v_1.setVisibility(View.GONE);
        } else {

            // Both toggles are reset here because a recycled row may have been a placeholder.
            holder.ll_item.setVisibility(View.VISIBLE);
            holder.rl_empty_message.setVisibility(View.GONE);

            ImageLoaderUtils.displayBigPhoto(context, holder.iv_cover, bean.getCoverssAddress());
            // The search keyword is read from the first entry for every row. When it is set, the
            // topic text is built by UiUtils.getTextSpannable from the keyword and the topic.
            if (!StringUtil.isEmpty(courses.get(0).getSearchName())) {
                holder.tv_name.setText(UiUtils.getTextSpannable(context, courses.get(0).getSearchName(), bean.getTopic()));
            } else {
                holder.tv_name.setText(bean.getTopic());
            }

            //显示分割线
            if (position == courses.size() - 1) {
                holder.v_1.setVisibility(View.GONE);
            } else {
                holder.v_1.setVisibility(View.VISIBLE);
            }

            if ("1".equals(bean.getIsSeriesCourse())) {
                holder.iv_type.setVisibility(View.GONE);
                holder.iv_series_icon.setVisibility(View.VISIBLE);
                holder.tv_teacher_name.setText("系列课 | 已更新" + bean.getUpdatedCount() + "节");
            } else {
                holder.iv_type.setVisibility(View.VISIBLE);
                holder.iv_series_icon.setVisibility(View.GONE);
                // Live way values other than "0" and "1" keep the recycled row's previous
                // background.
                if ("0".equals(bean.getLiveWay())) {
                    holder.iv_type.setBackgroundResource(R.mipmap.player);
                } else if ("1".equals(bean.getLiveWay())) {
                    holder.iv_type.setBackgroundResource(R.mipmap.voice);
                }
                holder.tv_teacher_name.setText("主讲: " + bean.getUserName());
            }


            // The static status icons clear any Glide request on the view first, so an animated
            // load cannot draw over them.
            if ("2".equals(bean.getStatusStr())) {
                Glide.with(context).load(R.mipmap.gif_anmition).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.iv_state);
            } else if ("1".equals(bean.getStatusStr())) {
                Glide.with(context).clear(holder.iv_state);
                holder.iv_state.setImageResource(R.mipmap.icon_review);
            } else if ("0".equals(bean.getStatusStr())) {
                Glide.with(context).clear(holder.iv_state);
                holder.iv_state.setImageResource(R.mipmap.playback_icon);
            }

            holder.tv_time.setText(bean.getStartTimeStr());
            holder.tv_want_num.setText(bean.getJoinCount() + "人");


            // Only the exact string "0.00" counts as free. Other amounts show in red with the "学币"
            // unit.
            if ("0.00".equals(bean.getChargeAmt())) {
                holder.tv_money.setTextColor(Color.parseColor("#2Dcd59"));
                holder.tv_money.setText("免费");
                holder.tv_money_unit.setText("");
            } else {
                holder.tv_money.setTextColor(Color.parseColor("#d53c3e"));
                // Below 420 dpi the sp_9 dimension is used, otherwise sp_11. Both are applied in
                // pixels, which is what getDimension returns.
                if (ScreenUtil.densityDpi < 420) {
                    holder.tv_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_9));
                    holder.tv_money_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_9));
                } else {
                    holder.tv_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_11));
                    holder.tv_money_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_11));
                }
                holder.tv_money.setText(UiUtils.subZeroAndDot(bean.getChargeAmt()));
                holder.tv_money_unit.setText("学币");
            }

        }

        return view;
    }

    /**
     * Holds the row's views, cached once in the tag of each inflated row.
     */
    class CourseViewHolder {
        View v_1;
        LinearLayout ll_item;
        ImageView iv_cover;
        ImageView iv_type;
        ImageView iv_series_icon;
        TextView tv_want_num;
        TextView tv_teacher_name;
        ImageView iv_state;
        TextView tv_name;
        TextView tv_time;
        TextView tv_money;
        TextView tv_money_unit;
        RelativeLayout rl_empty_message;
    }
}
