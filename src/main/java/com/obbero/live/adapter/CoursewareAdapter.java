/*
 * Shows courseware photos in a RecyclerView, each item a Glide-loaded cover with a delete button.
 * The adapter never changes the photos list itself; a tap on delete is passed, with the item's
 * position, to the DeleteClickListener registered through setListener, and any removal is left to
 * the code that owns the list.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obbero.core.bean.CoursePhoto;
import com.obbero.live.R;

import java.util.List;

public class CoursewareAdapter extends RecyclerView.Adapter<CoursewareAdapter.Holder> {

    private Context context;
    private List<CoursePhoto> photos;
    private DeleteClickListener listener;

    public CoursewareAdapter(Context context, List<CoursePhoto> photos) {
        this.context = context;
        this.photos = photos;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_courseware, viewGroup, false);
        Holder holder = new Holder(view);
        // Holder views are looked up once here rather than on every bind.
        holder.iv_cover = view.findViewById(R.id.iv_cover);
        holder.iv_delete = view.findViewById(R.id.iv_delete);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int i) {
        Glide.with(context).load(photos.get(i).getAddress()).into(holder.iv_cover);
        // A new click listener is set on every bind. It reports the position i captured at bind
        // time, and that value stays as it was until the item is bound again.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before setListener is called, or after it is given null, are ignored.
                if (listener != null)
                    listener.delete(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView iv_cover, iv_delete;

        public Holder(@NonNull View itemView) {
            super(itemView);
        }

    }

    public void setListener(DeleteClickListener listener) {
        this.listener = listener;
    }

    public interface DeleteClickListener {
        void delete(int pos);
    }
}
