/*
 * Shows a list of RewardItem gifts as cards, each a quarter of the screen wide, with an image
 * loaded through Glide, an amount followed by 学币, and a remark. A selected item gets a gradient
 * background and the others a plain color. Taps go to the registered RewardClickListener with the
 * previously tapped position and the new one, and the adapter remembers the new one for the next
 * tap.
 */
package com.alibaba.livecloud.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.livecloud.R;
import com.bumptech.glide.Glide;
import com.obbero.core.bean.RewardItem;

import java.util.List;

/**
 * 礼物适配器
 *
 */
public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.RewardViewHolder> {
    private Context context;
    private List<RewardItem> list;
    private RewardClickListener listener;
    /**
     * Position of the last tap reported to the listener. It starts at 0, so the first tap reports
     * 0 as the previous position.
     */
    private int lastPosition = 0;

    public RewardAdapter(Context mContext, List<RewardItem> mList) {
        context = mContext;
        list = mList;
    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.item_reward, null);
        RewardViewHolder holder = new RewardViewHolder(view);
        holder.rl_reward = (RelativeLayout) view.findViewById(R.id.rl_reward);
        holder.tv_reward = (TextView) view.findViewById(R.id.tv_reward);
        holder.tv_remark = (TextView) view.findViewById(R.id.tv_remark);
        holder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        DisplayMetrics dm = new DisplayMetrics();//获取屏幕大小
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams rLParams = holder.rl_reward.getLayoutParams();
        // The card width is a quarter of the screen width, e.g. a 1080 px screen gives 270 px per
        // card.
        rLParams.width = (int) (dm.widthPixels * 0.25);
        holder.rl_reward.setLayoutParams(rLParams);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RewardViewHolder rewardViewHolder, final int position) {
        if (list.get(position).isSelect()) {
            rewardViewHolder.rl_reward.setBackgroundResource(R.drawable.reward_gradient);
        } else {
            rewardViewHolder.rl_reward.setBackgroundResource(R.color.unselect_bgs);
        }
        // The tag holds the position this holder last showed. When it matches, the image, amount
        // and remark are not reloaded, but the selection background above is reapplied on every
        // bind.
        String TAG = (String) rewardViewHolder.rl_reward.getTag();
        if (null == TAG || !TAG.equals(String.valueOf(position))) {
            Glide.with(context).load(list.get(position).getPicAddress()).into(rewardViewHolder.iv_icon);
            rewardViewHolder.tv_reward.setText(list.get(position).getAmount() + "学币");
            rewardViewHolder.tv_remark.setText(list.get(position).getRemark());
            rewardViewHolder.rl_reward.setTag(String.valueOf(position));
        }
        rewardViewHolder.rl_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // lastPosition only advances when a listener is set, so a tap with no listener
                    // leaves it unchanged.
                    listener.rewardClick(lastPosition, position);
                    lastPosition = position;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class RewardViewHolder extends RecyclerView.ViewHolder {
        TextView tv_remark;
        TextView tv_reward;
        ImageView iv_icon;
        RelativeLayout rl_reward;

        public RewardViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setListener(RewardClickListener rewardListener) {
        this.listener = rewardListener;
    }

    /**
     * 礼物点击回调
     */
    public interface RewardClickListener {
        void rewardClick(int lastPosition, int position);
    }
}
