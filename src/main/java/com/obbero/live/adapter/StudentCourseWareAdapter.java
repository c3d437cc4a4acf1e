/*
 * Shows a list of Cover images in a RecyclerView, one ImageView per row loaded by Glide from each
 * cover's address. Taps on an image go to an optional WareClickListner along with the row
 * position.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obbero.core.bean.Cover;
import com.obbero.live.R;

import java.util.List;

public class StudentCourseWareAdapter extends RecyclerView.Adapter<StudentCourseWareAdapter.ViewHolder> {
    private Context context;
    private List<Cover> covers;
    /**
     * Null until setListner is called; while it is null, taps on images are ignored.
     */
    private WareClickListner listner;

    public StudentCourseWareAdapter(Context context, List<Cover> covers) {
        this.context = context;
        this.covers = covers;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_course_ware, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        // The ImageView is looked up once per created holder and kept on it, so binding does not
        // search the view tree again.
        holder.iv_ware = (ImageView) convertView.findViewById(R.id.iv_ware);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int pos) {
        Log.e("coverintro", covers.get(pos).getAddress());
        Glide.with(context).load(covers.get(pos).getAddress()).into(holder.iv_ware);
        holder.iv_ware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listner != null)
                    listner.wareClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return covers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_ware;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setListner(WareClickListner listner) {
        this.listner = listner;
    }

    public interface WareClickListner {
        void wareClick(int pos);
    }
}
