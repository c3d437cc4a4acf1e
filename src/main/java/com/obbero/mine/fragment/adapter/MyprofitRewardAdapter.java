/*
 * Lists course rewards in a RecyclerView. Each row shows a rounded cover, the topic, the total
 * amount with two decimals and 枣币, the course count labelled as tippers, a relay badge only when
 * isRelay is "1", and a player or voice icon chosen by liveWay. The adapter listens for clicks on
 * every row and passes the tagged position and the view to OnItemClick. Each bind also reports the
 * row's course ID to OnADDRESS, so setOnOnADDRESS must be called before rows are bound.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.obbero.core.bean.RewardBean;
import com.obbero.mine.R;

import java.text.DecimalFormat;
import java.util.List;

public class MyprofitRewardAdapter extends RecyclerView.Adapter<MyprofitRewardAdapter.ViewHollder> implements View.OnClickListener{
    /**
     * Supplied through the constructor and read by position in onBindViewHolder.
     */
    List<RewardBean> baseList;
    private Context context;

    public MyprofitRewardAdapter(List<RewardBean> baseList) {
        this.baseList = baseList;

    }

    @Override
    public MyprofitRewardAdapter.ViewHollder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Takes the parent's context, which the Glide call and getResources in onBindViewHolder
        // use.
        context=parent.getContext();
        View view=LayoutInflater.from(context).inflate(R.layout.myprofitrewardadapter,null);
        ViewHollder hollder=new ViewHollder(view);
        // This adapter's onClick handles taps on every row and reads the position from the tag.
        view.setOnClickListener(this);

        return hollder;
    }

    @Override
    public void onBindViewHolder(final ViewHollder viewHollder, int i) {
        // The tag is set first, so the position is stored before any other binding step runs.
        viewHollder.itemView.setTag(i);
        //加载圆角图片
        Glide.with(context).asBitmap().load(baseList.get(i).getAddress()).into(new BitmapImageViewTarget(viewHollder.img_reward_imgss) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCornerRadius(20);
                viewHollder.img_reward_imgss.setImageDrawable(circularBitmapDrawable);
            }
        });

        viewHollder.tv_reward_namess.setText(baseList.get(i).getTopic());
        // For example, a total of 7 is shown as "7.00枣币" after parsing and "0.00" formatting.
        Double total = Double.parseDouble(String.valueOf(baseList.get(i).getTotalAmount()));
        DecimalFormat df = new DecimalFormat("0.00");
        String we = df.format(total);
        String isRelay = baseList.get(i).getIsRelay();
        viewHollder.tv_reward_moneyss.setText(we + "枣币");
        viewHollder.tv_reward_study.setText("打赏人数:" + baseList.get(i).getCourseCount());

        String liveWay = baseList.get(i).getLiveWay();
        // Only "1" shows the relay badge. Every other value hides it.
        if(isRelay.equals("0")){
           viewHollder.imgs.setVisibility(View.GONE);
        }else if(isRelay.equals("1")){
            viewHollder.imgs.setVisibility(View.VISIBLE);

        }else {
            viewHollder.imgs.setVisibility(View.GONE);
        }
        // "0" uses the player icon and "1" the voice icon.
        if(liveWay.equals("0")){
            viewHollder.img_reward.setBackgroundResource(R.mipmap.player);
        }else if(liveWay.equals("1")){
            viewHollder.img_reward.setBackgroundResource(R.mipmap.voice);
        }
        // Runs on every bind, so each row that appears reports its course ID again, including rows
        // that are bound again after scrolling.
        onADDRESS.setADDRESS(baseList.get(i).getCourseId());
    }

    @Override
    public int getItemCount() {
        return baseList.isEmpty() ? 0 : baseList.size();
    }

    @Override
    public void onClick(View v) {
        if(onItemClick!=null)
        {
            // Unlike the other adapters, this passes only the position and the view, and the
            // listener looks up the bean itself.
            onItemClick.setOnClick((int)v.getTag(),v);
        }
    }

    public interface OnItemClick{
        void setOnClick( int position, View v);
    }
    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Receives the course ID of each row as it is bound.
     */
    public interface OnADDRESS {
        void setADDRESS(String courseID);
    }

    OnADDRESS onADDRESS;

    public void setOnOnADDRESS(OnADDRESS onADDRESS) {
        this.onADDRESS = onADDRESS;
    }



    /**
     * Caches the cover, title, counts, amount, media icon and relay badge views.
     */
    public class ViewHollder extends RecyclerView.ViewHolder {
        private ImageView img_reward_imgss;//头像
        private TextView tv_reward_namess;//名字
        private TextView tv_reward_study;//学习人数
        private TextView tv_reward_moneyss;//金额
        private ImageView img_reward;
        private ImageView imgs;
        public ViewHollder(View view) {
            super(view);
            img_reward_imgss = (ImageView) view.findViewById(R.id.img_reward_Imgss);
            tv_reward_namess = (TextView) view.findViewById(R.id.tv_reward_namess);
            tv_reward_moneyss = (TextView) view.findViewById(R.id.tv_reward_moneyssa);
            tv_reward_study = (TextView) view.findViewById(R.id.tv_reward_study);
            img_reward = (ImageView) view.findViewById(R.id.img_reward);
            imgs = (ImageView) view.findViewById(R.id.imgs);
        }
    }
}
