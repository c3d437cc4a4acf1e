/*
 * Binds course list entries to RecyclerView rows showing the cover, title, a series or
 * single-course line, a live-status icon, start time, join count and price. onBindViewHolder picks
 * each row's content from string status flags on ClassifyListEntity, and a taller or shorter price
 * font comes from ScreenUtil.densityDpi. Taps on a row go to the ItemClickCallBack given to the
 * constructor, if it is not null.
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
import com.obbero.core.bean.ClassifyListEntity;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.XCRoundRectImageViews;
import com.obbero.live.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

public class HomeClassifyAdapter extends RecyclerView.Adapter<HomeClassifyAdapter.ViewHolder>{
    private Context context;
    /**
     * Held by reference and read on every count and bind, so callers must notify the adapter after
     * changing it.
     */
    private List<ClassifyListEntity> courses;
    private ItemClickCallBack itemClickCallBack;


    public HomeClassifyAdapter(Context context, List<ClassifyListEntity> courses,ItemClickCallBack itemClickCallBack){
        this.context = context;
        this.courses = courses;
        this.itemClickCallBack = itemClickCallBack;
    }


    @Override
    public int getItemCount() {
        return courses.size();
    }

    @Override
    public HomeClassifyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        // The parent is passed so that the layout params apply, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_classify_list,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeClassifyAdapter.ViewHolder holder, int position) {
        // Final so the click listener below captures this row's course.
        final ClassifyListEntity course = courses.get(position);

        ImageLoaderUtils.displayBigPhoto(context,holder.ivCover,course.getCoverssAddress());
        holder.tvName.setText(course.getTopic());
        // Only the last row hides the v1 divider. The else branch is needed because a recycled row
        // may have had it hidden.
        if (position == courses.size()-1){
            holder.v1.setVisibility(View.GONE);
        }else {
            holder.v1.setVisibility(View.VISIBLE);
        }
        // isSeriesCourse "1" swaps the type icon for the series icon and shows the updated count.
        // Any other value shows the presenter's name and an icon chosen by liveWay.
        if ("1".equals(course.getIsSeriesCourse())){
            holder.ivType.setVisibility(View.GONE);
            holder.ivSeriesIcon.setVisibility(View.VISIBLE);
            holder.tvTeacherName.setText("系列课 | 已更新"+course.getUpdatedCount()+"节");
        }else {
            holder.ivType.setVisibility(View.VISIBLE);
            holder.ivSeriesIcon.setVisibility(View.GONE);
            if ("0".equals(course.getLiveWay())){
                holder.ivType.setBackgroundResource(R.mipmap.player);
            }else if ("1".equals(course.getLiveWay())) {
                holder.ivType.setBackgroundResource(R.mipmap.voice);
            }
            holder.tvTeacherName.setText("主讲: "+course.getUserName());
        }
        // Status "2" loads an animated image with full disk caching. Statuses "1" and "0" clear
        // the row's Glide request first, so that an animation from an earlier binding cannot
        // overwrite the static icon.
        if ("2".equals(course.getStatusStr())){ // 正在直播
            Glide.with(context)
                    .load(R.mipmap.gif_anmition)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.ivState);
        }else if ("1".equals(course.getStatusStr())) {
            Glide.with(context).clear(holder.ivState);
            holder.ivState.setImageResource(R.mipmap.icon_review);
        }else if ("0".equals(course.getStatusStr())) {
            Glide.with(context).clear(holder.ivState);
            holder.ivState.setImageResource(R.mipmap.playback_icon);

        }
        holder.tvTime.setText(course.getStartTimeStr());
        holder.tvWantNum.setText(course.getJoinCount()+"人");
        // Only the exact string "0.00" counts as free; for example, "0" or "0.0" goes to the paid
        // branch.
        if ("0.00".equals(course.getChargeAmt())){
            holder.tvMoney.setTextColor(Color.parseColor("#2Dcd59"));
            holder.tvMoney.setText("免费");
            holder.tvMoneyUnit.setText("");
        }else {
            holder.tvMoney.setTextColor(Color.parseColor("#d53c3e"));
            // Below 420 dpi the price and unit use the sp_9 dimension, otherwise sp_11.
            // COMPLEX_UNIT_PX is used because getDimension already returns pixels.
            if (ScreenUtil.densityDpi<420){
                holder.tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.sp_9));
                holder.tvMoneyUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.sp_9));
            }else {
                holder.tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.sp_11));
                holder.tvMoneyUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.sp_11));
            }
            holder.tvMoney.setText(UiUtils.subZeroAndDot(course.getChargeAmt()));
            holder.tvMoneyUnit.setText("学币");
        }
        // The listener is attached only when a callback exists, and it is set again on every bind
        // so it reports the current course.
        if (itemClickCallBack!=null){
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickCallBack.onItemClick(course);
                }
            });
        }
    }

    /**
     * Looks up every child view once when the row is created, so onBindViewHolder only sets
     * values.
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
     * Receives the entity of the tapped row.
     */
    public interface ItemClickCallBack {
        void onItemClick(ClassifyListEntity course);
    }
}
