/*
 * Shows CoursePhoto images in a RecyclerView, each row an ImageView loaded by Glide from the
 * photo's address. A DeleteClickListener can be stored through setListener.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obbero.core.bean.CoursePhoto;
import com.obbero.live.R;

import java.util.List;

public class WareAdapter extends RecyclerView.Adapter<WareAdapter.Holder> {

    private Context context;
    private List<CoursePhoto> photos;

    private DeleteClickListener listener;

    public WareAdapter(Context context, List<CoursePhoto> photos) {
        this.context = context;
        this.photos = photos;
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_ware, viewGroup, false);
        Holder holder = new Holder(convertView);
        // The image view is found once per created holder and reused on every later bind of that
        // holder.
        holder.iv_cover = (ImageView) convertView.findViewById(R.id.iv_ware);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Binding only loads the image into the cached view; the row count comes from
        // photos.size(), so the list has to be non-null.
        Glide.with(context).load(photos.get(position).getAddress()).into(holder.iv_cover);

    }


    @Override
    public int getItemCount() {
        return photos.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        ImageView iv_cover;

        public Holder(View itemView) {
            super(itemView);
        }
    }

    public void setListener(DeleteClickListener listener) {
        this.listener = listener;
    }

    public interface DeleteClickListener {
        void delete(int position);
    }
}
