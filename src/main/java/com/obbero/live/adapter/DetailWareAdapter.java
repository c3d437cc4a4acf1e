/*
 * Shows cover images in a RecyclerView as thumbnails sized from the screen width, loads each one
 * with Glide and reports taps by position to an optional DetailWareListener. Sizing happens once
 * per created holder, so every thumbnail gets the same dimensions.
 */
package com.obbero.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obbero.core.bean.Cover;
import com.obbero.core.utils.UiUtils;
import com.obbero.live.R;

import java.util.List;

public class DetailWareAdapter extends RecyclerView.Adapter<DetailWareAdapter.OnlineViewHolder> {

    private Context context;
    private List<Cover> students;
    private DetailWareListener wareListener;

    public DetailWareAdapter(Context context, List<Cover> students) {
        this.context = context;
        this.students = students;
    }

    @Override
    public OnlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_detail_ware, parent, false);
        OnlineViewHolder holder = new OnlineViewHolder(view);
        holder.iv_ware = view.findViewById(R.id.iv_ware);
        // The cast assumes iv_ware's parent in item_detail_ware is a FrameLayout; any other parent
        // type makes this cast throw a ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.iv_ware.getLayoutParams();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Three thumbnails share the width that is left after 40dp is taken off. For example, with
        // a width of 1080px and 40dp converting to 120px, (1080 − 120) / 3 = 320px.
        params.width = (metrics.widthPixels - UiUtils.dp2px(context, 40)) / 3;
        // The height is 0.56 of the width, cut to an int, so 320 × 0.56 = 179.2 becomes 179.
        params.height = (int) (params.width * 0.56);
        holder.iv_ware.setLayoutParams(params);
        return holder;
    }

    @Override
    public void onBindViewHolder(OnlineViewHolder holder, final int position) {
        Glide.with(context).load(students.get(position).getAddress()).into(holder.iv_ware);
        holder.iv_ware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wareListener != null)
                    wareListener.wareClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    public class OnlineViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_ware;

        public OnlineViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setWareListener(DetailWareListener wareListener) {
        this.wareListener = wareListener;
    }

    public interface DetailWareListener {
        void wareClick(int pos);
    }
}
