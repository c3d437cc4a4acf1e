/*
 * Binds a list of course entries into RecyclerView rows inflated from item_home_course. Each row
 * shows the cover, the title, a lecturer or series line, a status badge, the start time, the join
 * count and the price, and row taps go to an ItemClickCallBack. The adapter keeps the list it was
 * given and reads it on every bind, so the caller must use the usual notify methods after changing
 * it. onCreateViewHolder inflates a row and the ViewHolder caches its child views.
 * onBindViewHolder then resets every view that varies by item, because RecyclerView hands back
 * recycled holders that still show the previous course.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obbero.core.bean.MainHomeBean;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.XCRoundRectImageViews;
import com.obbero.live.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

public class HomeCoursesAdapter extends RecyclerView.Adapter<HomeCoursesAdapter.ViewHolder> {
    private Context context;
    /**
     * Stored as passed in, not copied. It must be non-null, because getItemCount calls size() on
     * it.
     */
    private List<MainHomeBean.DataBean.CourseAllSelectionBean> courses;
    /**
     * May be null; rows then get no click listener.
     */
    private ItemClickCallBack itemClickCallBack;

    public HomeCoursesAdapter(Context context, List<MainHomeBean.DataBean.CourseAllSelectionBean> data, ItemClickCallBack callback) {
        this.context = context;
        this.courses = data;
        this.itemClickCallBack = callback;
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the row itself. The parent is still passed
        // so the layout params from the XML are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_course, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MainHomeBean.DataBean.CourseAllSelectionBean course = courses.get(position);
        ImageLoaderUtils.displayBigPhoto(context, holder.ivCover, course.getCoverssAddress());
        holder.tvName.setText(course.getTopic());
        // Only the row at the final position hides v1, and every other row shows it again, so a
        // recycled former last row does not keep it hidden. For example, with 5 courses, position
        // 4 hides v1 and positions 0 to 3 show it.
        if (position == courses.size() - 1) {
            holder.v1.setVisibility(View.GONE);
        } else {
            holder.v1.setVisibility(View.VISIBLE);
        }
        // An isSeriesCourse of "1" shows the series icon and an updated-lesson count in place of
        // the lecturer name. Any other value, null included, takes the single-course branch.
        if ("1".equals(course.getIsSeriesCourse())) {
            //系列课
            holder.ivType.setVisibility(View.GONE);
            holder.ivSeriesIcon.setVisibility(View.VISIBLE);
            holder.tvTeacherName.setText("系列课" + " | " + "已更新" + course.getUpdatedCount() + "节");
        } else {
            holder.ivType.setVisibility(View.VISIBLE);
            holder.ivSeriesIcon.setVisibility(View.GONE);
            // liveWay "0" and "1" choose between the two type images, which are set as the view's
            // background.
            if ("0".equals(course.getLiveWay())) {
                holder.ivType.setBackgroundResource(R.mipmap.player);
            } else if ("1".equals(course.getLiveWay())) {
                holder.ivType.setBackgroundResource(R.mipmap.voice);
            }
            holder.tvTeacherName.setText("主讲" + ": " + course.getUserName());
        }
        // Status "2" loads an animated resource through Glide with all disk caching; "1" and "0"
        // show static icons instead.
        if ("2".equals(course.getStatusStr())) {
            Glide.with(context).load(R.mipmap.gif_anmition).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.ivState);
        } else {
            if ("1".equals(course.getStatusStr())) {
                // Clearing first cancels any Glide load still attached to this recycled ImageView,
                // so an animation started for an earlier row cannot land on top of the static
                // icon.
                Glide.with(context).clear(holder.ivState);
                holder.ivState.setImageResource(R.mipmap.icon_review);
            } else if ("0".equals(course.getStatusStr())) {
                Glide.with(context).clear(holder.ivState);
                holder.ivState.setImageResource(R.mipmap.playback_icon);
            }
        }
        holder.tvTime.setText(course.getStartTimeStr());
        holder.tvWantNum.setText(course.getJoinCount() + "人");
        // Free is detected by an exact string match on "0.00"; a value such as "0" or "0.0" takes
        // the paid branch. Free rows blank the unit text so that a recycled paid row's unit does
        // not remain.
        if ("0.00".equals(course.getChargeAmt())) {
            holder.tvMoney.setTextColor(Color.parseColor("#2Dcd59"));
            holder.tvMoney.setText("免费");
            holder.tvMoneyUnit.setText("");
        } else {
            holder.tvMoney.setTextColor(Color.parseColor("#d53c3e"));
            // Paid prices pick a text size from ScreenUtil.densityDpi: below 420 both price views
            // use sp_9, otherwise sp_11. getDimension returns pixels, hence COMPLEX_UNIT_PX. A 320
            // density gets sp_9, a 480 density gets sp_11.
            if (ScreenUtil.densityDpi < 420) {
                holder.tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_9));
                holder.tvMoneyUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_9));
            } else {
                holder.tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_11));
                holder.tvMoneyUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_11));
            }
            holder.tvMoney.setText(UiUtils.subZeroAndDot(course.getChargeAmt()));
            holder.tvMoneyUnit.setText("学币");
        }
        // A new listener is set on every bind, replacing the one from the holder's previous item.
        // It captures this bind's course, so a tap reports the course the row currently shows.
        if (itemClickCallBack != null) {
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickCallBack.onItemClick(course);
                }
            });
        }
    }

    /**
     * Looks up each child view once when the row is created, so binding needs no findViewById
     * calls. The casts must match the view types in item_home_course, or construction throws
     * ClassCastException.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llItem;
        private XCRoundRectImageViews ivCover;
        private ImageView ivType;
        private ImageView ivState;
        private TextView tvWantNum;
        private TextView tvName;
        private RelativeLayout rlCenterContent;
        private ImageView ivSeriesIcon;
        private TextView tvTeacherName;
        private RelativeLayout rlBottonContent;
        private ImageView ivTimeIcon;
        private TextView tvTime;
        private TextView tvMoney;
        private TextView tvMoneyUnit;
        private View v1;
        private View v2;

        public ViewHolder(View itemView) {
            super(itemView);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            ivCover = (XCRoundRectImageViews) itemView.findViewById(R.id.iv_cover);
            ivType = (ImageView) itemView.findViewById(R.id.iv_type);
            ivState = (ImageView) itemView.findViewById(R.id.iv_state);
            tvWantNum = (TextView) itemView.findViewById(R.id.tv_want_num);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            rlCenterContent = (RelativeLayout) itemView.findViewById(R.id.rl_center_content);
            ivSeriesIcon = (ImageView) itemView.findViewById(R.id.iv_series_icon);
            tvTeacherName = (TextView) itemView.findViewById(R.id.tv_teacher_name);
            rlBottonContent = (RelativeLayout) itemView.findViewById(R.id.rl_botton_content);
            ivTimeIcon = (ImageView) itemView.findViewById(R.id.iv_time_icon);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            tvMoneyUnit = (TextView) itemView.findViewById(R.id.tv_money_unit);
            v1 = itemView.findViewById(R.id.v_1);
            v2 = itemView.findViewById(R.id.v_2);
        }
    }

    /**
     * Implemented by the host of the list; receives the bean of the tapped course.
     */
    public interface ItemClickCallBack {
        void onItemClick(MainHomeBean.DataBean.CourseAllSelectionBean course);
    }
}
