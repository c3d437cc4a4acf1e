/*
 * RecyclerView adapter that shows courseware images, each with a delete button. A tap on delete is
 * passed to an optional listener with the bound position. The adapter itself neither removes the
 * item nor notifies the view, so the listener must handle both.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obbero.core.bean.CourseImage;
import com.obbero.live.R;

import java.util.List;

public class CourseImageAdapter extends RecyclerView.Adapter<CourseImageAdapter.Holder> {

    private Context context;
    private List<CourseImage> photos;
    private DeleteClickListener listener;

    public CourseImageAdapter(Context context, List<CourseImage> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_courseware, parent, false);
        Holder holder = new Holder(view);
        // Child views are looked up once per holder, when it is created.
        holder.iv_cover = view.findViewById(R.id.iv_cover);
        holder.iv_delete = view.findViewById(R.id.iv_delete);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Glide loads the image address into the recycled cover view.
        Glide.with(context).load(photos.get(position).getAddress()).into(holder.iv_cover);
        // The listener is replaced on each bind. The position it captures is the one this row was
        // bound with.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.delete(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView iv_cover;
        ImageView iv_delete;

        public Holder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Receives the adapter position of the image whose delete button was tapped.
     */
    public interface DeleteClickListener {
        void delete(int position);
    }


    public void setListener(DeleteClickListener listener) {
        this.listener = listener;
    }
}
