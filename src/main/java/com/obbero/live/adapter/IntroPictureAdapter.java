/*
 * Shows a list of picture addresses as RecyclerView items loaded with Glide, each with a delete
 * icon. A tap on the icon reports the row's position to the RemoveIntroListener set through
 * setListener. The adapter never changes the list itself, which it reads by reference.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obbero.live.R;

import java.util.List;

public class IntroPictureAdapter extends RecyclerView.Adapter<IntroPictureAdapter.IntroViewHolder>{
    private Context context;
    private List<String> intros;
    private RemoveIntroListener listener;

    public IntroPictureAdapter(Context context, List<String> intros) {
        this.context = context;
        this.intros = intros;
    }

    @Override
    public IntroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_series_intro, parent, false);
        IntroViewHolder holder = new IntroViewHolder(view);
        holder.iv_intro = (ImageView)view.findViewById(R.id.iv_intro);
        holder.iv_delete = (ImageView) view.findViewById(R.id.iv_delete);

        return holder;
    }

    @Override
    public void onBindViewHolder(IntroViewHolder holder, final int position) {
        Glide.with(context).load(intros.get(position)).into(holder.iv_intro);
        // The position is captured at bind time, so after removing an item the host must notify
        // the adapter for the remaining rows to rebind with current positions; with no listener
        // set, a tap does nothing.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.removeIntro(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return intros.size();
    }

    class IntroViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_intro, iv_delete;
        public IntroViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface RemoveIntroListener {
        void removeIntro(int tag);
    }

    public void setListener(RemoveIntroListener listener) {
        this.listener = listener;
    }
}
