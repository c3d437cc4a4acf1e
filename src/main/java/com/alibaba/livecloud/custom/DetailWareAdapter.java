/*
 * Adapter that shows each Cover's image in a grid-sized tile and reports taps by position. Tile
 * size is set once per view holder from the screen width. Binding loads the image with Glide and
 * attaches a click listener that forwards the position to any registered listener.
 */
package com.alibaba.livecloud.custom;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.livecloud.R;
import com.bumptech.glide.Glide;
import com.obbero.core.bean.Cover;
import com.obbero.core.utils.UiUtils;

import java.util.List;

public class DetailWareAdapter extends RecyclerView.Adapter<DetailWareAdapter.OnlineViewHolder> {
    private Context context;
    private List<Cover> students;
    public DetailWareAdapter(Context context, List<Cover> students) {
        this.context = context;
        this.students = students;
    }

    public class OnlineViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_ware;
        public OnlineViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public OnlineViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The cast a few lines below needs iv_ware's parent to be a FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_jijian_yuyinlive, viewGroup, false);
        OnlineViewHolder onlineViewHolder = new OnlineViewHolder(view);
        onlineViewHolder.iv_ware = (ImageView) view.findViewById(R.id.iv_ware);
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) onlineViewHolder.iv_ware.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Takes 40dp of margins off the screen width and splits the rest by three. With a 1080px
        // screen and 40dp equal to 120px, the width is (1080-120)/3 = 320.
        layoutParams.width= (dm.widthPixels -UiUtils.dp2px(context,5+5+15+15))/3;
        // The height is 56% of the width, so a 320 width gives (int) 179.2 = 179.
        layoutParams.height= (int) (layoutParams.width*0.56);
        onlineViewHolder.iv_ware.setLayoutParams(layoutParams);
        return onlineViewHolder;
    }

    @Override
    public void onBindViewHolder(OnlineViewHolder onlineViewHolder, final int i) {
        Glide.with(context).load(students.get(i).getAddress()).into(onlineViewHolder.iv_ware);
        onlineViewHolder.iv_ware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wareListener != null) {
                    // This is the position captured when the holder was bound. The listener is
                    // checked on each tap, so it can be set after binding.
                    wareListener.wareClick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    private DetailWareListener wareListener;

    public void setWareListener(DetailWareListener listener){
        this.wareListener = listener;
    }

    public interface DetailWareListener{
        void wareClick(int position);
    }
}
