/*
 * Lists courses with their earnings in a RecyclerView. Each row shows a rounded cover, the topic,
 * the want-to-learn and paid counts, and the amount formatted to two decimals with a 枣币 suffix. It
 * also shows a relay badge only when isRelay is "1", and a player or voice icon chosen by
 * live_way. The adapter itself is the click listener for every row. The position stored in the
 * row's tag lets onClick find the bean and pass the position, the view and the course ID as text
 * to OnItemClick.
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
import com.obbero.core.bean.json.MyProiftCourseBean;
import com.obbero.mine.R;

import java.text.DecimalFormat;
import java.util.List;

public class MyprofitCourseRAdapter extends RecyclerView.Adapter<MyprofitCourseRAdapter.ViewHollder> implements View.OnClickListener {

    /**
     * Supplied once through the constructor and read by position in onBindViewHolder and onClick.
     */
    List<MyProiftCourseBean> list;
    private Context context;

    @Override
    public void onClick(View v) {
        if(onItemClick!=null)
        {
            // The tag is the position written in onBindViewHolder. Appending an empty string turns
            // the course ID into text.
            onItemClick.setOnClick((int)v.getTag(),v,list.get((int)v.getTag()).getCourseId()+"");
        }
    }
    public interface OnItemClick{
        void setOnClick( int position, View v,String userId);
    }
    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * The list is held as given, so the caller must notify the adapter after changing it.
     */
    public MyprofitCourseRAdapter(List<MyProiftCourseBean> list) {
        this.list = list;


    }

    @Override
    public MyprofitCourseRAdapter.ViewHollder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context comes from the parent. A holder is always created before it is bound, so Glide
        // and getResources in onBindViewHolder can rely on it.
        context=parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.myprofitcourse_adapter, null);
        ViewHollder hollder=new ViewHollder(view);
        // One listener instance serves all rows. The row is told apart only through its tag.
        view.setOnClickListener(this);
        return hollder;
    }

    @Override
    public void onBindViewHolder(final MyprofitCourseRAdapter.ViewHollder viewHollder, int i) {

        //加载圆角图片
        Glide.with(context).asBitmap().load(list.get(i).getAddress()).into(new BitmapImageViewTarget(viewHollder.img_porofit_imgs) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCornerRadius(20);
                viewHollder.img_porofit_imgs.setImageDrawable(circularBitmapDrawable);
            }
        });
        viewHollder.tv_reward_study.setText("想学人数:" + list.get(i).getVisitCount() + "    |    " + "付费人数:" + list.get(i).getJoinCount());
        // The amount goes through String.valueOf and is then parsed, so both numeric and string
        // amounts work. A non-numeric string throws NumberFormatException.
        Double total = Double.parseDouble(String.valueOf(list.get(i).getAmount()));
        // The "0.00" pattern always gives two decimals, for example 7 becomes "7.00" and 3.456
        // becomes "3.46".
        DecimalFormat df = new DecimalFormat("0.00");
        String we = df.format(total);
        viewHollder.tv_porofit_money.setText(we + "枣币");
        viewHollder.tv_reward_namess.setText(list.get(i).getTopic());

        // Stores the bound position for onClick, because the shared listener has no other way to
        // know which row was tapped.
        viewHollder.itemView.setTag(i);
        courseId = list.get(i).getCourseId();
        String isRelay = list.get(i).getIsRelay();
        // Only "1" shows the relay badge. "0" and any other value hide it.
        if(isRelay.equals("0")){
            viewHollder.im_porofit_imgss.setVisibility(View.GONE);
        }else if(isRelay.equals("1")){
            viewHollder.im_porofit_imgss.setVisibility(View.VISIBLE);
        }else {
            viewHollder.im_porofit_imgss.setVisibility(View.GONE);
        }
        String live_way = list.get(i).getLive_way();
        // "0" uses the player icon and "1" the voice icon.
        if(live_way.equals("0")){
            viewHollder.img.setBackgroundResource(R.mipmap.player);
        }else if(live_way.equals("1")){
            viewHollder.img.setBackgroundResource(R.mipmap.voice);
        }
    }
    @Override
    public int getItemCount() {
        return list.isEmpty() ? 0 : list.size();
    }
    private String courseId;


    /**
     * Caches the row's views, including the relay badge and the media-type icon.
     */
    public class ViewHollder extends RecyclerView.ViewHolder {
        ImageView img_porofit_imgs;//头像
        TextView tv_reward_namess;//名字
        TextView tv_reward_study;//学习人数
        TextView tv_porofit_money;//金额
        TextView tv_reward_moneyss;//类型
        ImageView im_porofit_imgss;//转播标识
        ImageView img;//语音或者视频
        public ViewHollder(View itemview) {
            super(itemview);
            img_porofit_imgs = (ImageView)itemview.findViewById(R.id.img_porofit_Imgs);
            tv_reward_moneyss = (TextView) itemview.findViewById(R.id.tv_reward_moneyssa);
            tv_porofit_money = (TextView) itemview.findViewById(R.id.tv_porofit_money);
            tv_reward_study = (TextView)itemview.findViewById(R.id.tv_reward_study);
            tv_reward_namess = (TextView) itemview.findViewById(R.id.tv_reward_namess);
            im_porofit_imgss=(ImageView)itemview.findViewById(R.id.im_porofit_imgss);
            img=(ImageView)itemview.findViewById(R.id.img);

        }
    }
}
