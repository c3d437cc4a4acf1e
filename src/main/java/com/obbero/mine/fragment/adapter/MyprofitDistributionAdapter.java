/*
 * Lists distribution earnings per course in a RecyclerView. Each row shows a rounded cover, the
 * topic, the amount with two decimals and a 枣币 suffix, the want-to-learn and paid counts, and a
 * player or voice icon chosen by liveWay. The adapter is the click listener for every row view and
 * finds the tapped bean through the position kept in the row's tag. It then reports the position,
 * the view and the course ID as text to OnItemClick.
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
import com.obbero.core.bean.json.MyprofitDistributionBean;
import com.obbero.mine.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 *
 * 我的收益分销的适配器
 */

public class MyprofitDistributionAdapter extends RecyclerView.Adapter<MyprofitDistributionAdapter.ViewHollder> implements View.OnClickListener {
    /**
     * Set at construction, then replaced by the parent's context each time a row is created.
     */
    private Context context;

    List<MyprofitDistributionBean> list;

    public MyprofitDistributionAdapter(Context context) {
        this.context = context;

    }

    public void setDataList(List<MyprofitDistributionBean> list) {
        // Nothing is notified here, so the caller must trigger a notify call for new data to
        // appear.
        this.list = list;

    }


    @Override
    public ViewHollder onCreateViewHolder(ViewGroup parent, int viewType) {
        context=parent.getContext();

        // Inflates the same row layout used by MyRelayAdapter and MyprofitDistributionListAdapter,
        // with a null parent, so the root layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.myprofitdistributioadapter, null);

        ViewHollder hollder=new ViewHollder(view);
        // Every row shares this adapter as its click listener.
        view.setOnClickListener(this);


        return hollder;
    }

    @Override
    public void onBindViewHolder(final ViewHollder viewHollder, int i) {

        //加载圆角图片
        Glide.with(context).asBitmap().load(list.get(i).address).into(new BitmapImageViewTarget(viewHollder.imgPorofitImgs) {
            // Swaps the loaded bitmap for a drawable with corners of radius 20 pixels.
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCornerRadius(20);
                viewHollder.imgPorofitImgs.setImageDrawable(circularBitmapDrawable);
            }
        });

        viewHollder.tv_preward_namess.setText(list.get(i).topic);
        // For example, an amount of 3.456 is parsed and then shown as "3.46枣币".
        Double total = Double.parseDouble(String.valueOf(list.get(i).amount));
        DecimalFormat df = new DecimalFormat("0.00");
        String we = df.format(total);
        viewHollder.tv_preward_moneyssa.setText(we + "枣币");
        viewHollder.tv_preward_study.setText("想学:" + list.get(i).visitCount + "    |    " + "付费人数:" + list.get(i).joinCount);

        String liveWay = list.get(i).liveWay;
        // "0" selects the player icon and "1" the voice icon.
        if(liveWay.equals("0")){
            viewHollder.img_preward.setBackgroundResource(R.mipmap.player);
        }else if(liveWay.equals("1")){
            viewHollder.img_preward.setBackgroundResource(R.mipmap.voice);
        }


        // This position tag is what onClick reads to find the tapped bean.
        viewHollder.itemView.setTag(i);
        courseId = list.get(i).courseId;

    }

    @Override
    public int getItemCount() {
        return list.isEmpty() ? 0 : list.size();
    }

    private String courseId;

    @Override
    public void onClick(View v) {
        if(onItemClick!=null)
        {
            // Looks up the bean by the tagged position and converts its courseId to text by string
            // concatenation.
            onItemClick.setOnClick((int)v.getTag(),v,list.get((int)v.getTag()).courseId+"");
        }
    }



    /**
     * Holds the row's cover image, title, counts, amount and media-type icon.
     */
    public class ViewHollder extends RecyclerView.ViewHolder {
        ImageView imgPorofitImgs;//头像
        TextView tv_preward_namess;//名字
        TextView tv_preward_study;//学习人数
        TextView tv_preward_moneyssa;//金额
        ImageView img_preward;
        public ViewHollder(View view) {
            super(view);

            imgPorofitImgs = (ImageView) view.findViewById(R.id.img_preward_Imgss);
            tv_preward_namess = (TextView) view.findViewById(R.id.tv_preward_namess);
            tv_preward_study = (TextView) view.findViewById(R.id.tv_preward_study);
            tv_preward_moneyssa = (TextView) view.findViewById(R.id.tv_preward_moneyssa);
            img_preward=(ImageView)view.findViewById(R.id.img_preward);
        }
    }
    public interface OnItemClick{
        void setOnClick( int position, View v,String userId);
    }
    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
