/*
 * Displays relay entries in a RecyclerView. Each row shows a cover image with rounded corners, the
 * live topic, and one line combining total income and relayer count. setDataList replaces the
 * backing list and redraws every row, and onBindViewHolder reads that row's bean by adapter
 * position. Tapping a row's rlauout layout passes that row's cover address, ID and topic to the
 * registered OnItemClick, if one is set.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.obbero.core.bean.json.MyprofitTurnBean;
import com.obbero.mine.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的中转展示适配器
 */

public class MyRelayAdapter extends RecyclerView.Adapter<MyRelayAdapter.ViewHollder> {
    /**
     * Used to inflate rows, to start Glide requests and to read resources for the rounded
     * drawable.
     */
    Context context;

    /**
     * Starts as an empty list, so getItemCount returns 0 until data arrives.
     */
    private List<MyprofitTurnBean> lists;

    public MyRelayAdapter(Context context) {
        this.context = context;
        // The field has no initializer, so this check always passes here.
        if (lists == null) {
            lists = new ArrayList<MyprofitTurnBean>();
        }
    }


    public void setDataList(List<MyprofitTurnBean> datalists) {
        // The caller's list is stored as given, and notifyDataSetChanged makes every visible row
        // rebind. A null list is tolerated by getItemCount.
        lists = datalists;
        notifyDataSetChanged();
    }


    @Override
    public ViewHollder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout params from the XML are not applied
        // to the row.
        View view = LayoutInflater.from(context).inflate(R.layout.myprofitdistributioadapter, null);
        ViewHollder hollder = new ViewHollder(view);

        return hollder;
    }

    @Override
    public void onBindViewHolder(final ViewHollder viewHollder, final int i) {
        //加载圆角图片
        Glide.with(context).asBitmap().load(lists.get(i).getCOVERSS_ADDRESS()).into(new BitmapImageViewTarget(viewHollder.imgPorofitImgs) {
            // Replaces Glide's plain bitmap with a drawable whose corners have a radius of 20
            // pixels.
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCornerRadius(20);
                viewHollder.imgPorofitImgs.setImageDrawable(circularBitmapDrawable);
            }
        });
        // The money field is also hidden in the holder constructor. Repeating it here keeps
        // recycled rows hidden too.
        viewHollder.tv_preward_moneyssa.setVisibility(View.GONE);
        viewHollder.tv_preward_namess.setText(lists.get(i).getLIVE_TOPIC());
        // For example, an income of 12.5 and 3 relayers gives "总收益:12.5 | 转播人数:3".
        viewHollder.tv_preward_study.setText("总收益:" + lists.get(i).getINCOME_TOTAL() + " | " + "转播人数:" + lists.get(i).getRELAYER_CNT());
        lists.get(i).getLiveWay();
        // The listener captures the position i at bind time and looks up the bean from lists when
        // the row is tapped.
        viewHollder.rlauout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClick!=null){
                    onItemClick.setOnClick(lists.get(i).getCOVERSS_ADDRESS(),lists.get(i).getID(),lists.get(i).getLIVE_TOPIC());
                }
            }
        });
        viewHollder.itemView.setTag(i);


    }

    @Override
    public int getItemCount() {
        // Null-safe, so a null list from setDataList shows no rows instead of failing.
        return lists == null ? 0 : lists.size();
    }

    /**
     * Looks up each row's views once so that binding does not repeat findViewById.
     */
    public class ViewHollder extends RecyclerView.ViewHolder {


        RelativeLayout rlauout;
        ImageView imgPorofitImgs;//头像
        TextView tv_preward_namess;//名字
        TextView tv_preward_study;//学习人数
        TextView tv_preward_moneyssa;//金额
        TextView img_preward;//类型
        public ViewHollder(View view) {
            super(view);
            rlauout = (RelativeLayout) view.findViewById(R.id.rlauout);
            imgPorofitImgs = (ImageView) view.findViewById(R.id.img_preward_Imgss);
            tv_preward_namess = (TextView) view.findViewById(R.id.tv_preward_namess);
            tv_preward_study = (TextView) view.findViewById(R.id.tv_preward_study);
            tv_preward_moneyssa = (TextView) view.findViewById(R.id.tv_preward_moneyssa);
            tv_preward_moneyssa.setVisibility(View.GONE);

        }
    }


    /**
     * Receives the cover address, ID and live topic of the tapped relay row.
     */
    public interface OnItemClick {
        void setOnClick( String address, String id, String live_TOPIC);
    }

    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

}
