/*
 * RecyclerView adapter that shows a list of image addresses with Glide and gives each image a
 * delete button. Deletion is delegated: the button reports the row position to the
 * RemoveIntroListener set through setListener. That listener's owner is expected to remove the
 * entry from the same list and notify the adapter. With no listener set, the button does nothing.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obbero.mine.R;

import java.util.List;

public class IntroPictureAdapter extends RecyclerView.Adapter<IntroPictureAdapter.IntroViewHolder> {
    private List<String> intros;
    private Context context;
    private RemoveIntroListener listener;

    public IntroPictureAdapter(Context context, List<String> intros) {
        this.context = context;
        this.intros = intros;
    }

    @Override
    public IntroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the RecyclerView's layout params apply
        // and the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_series_intro,parent,false);
        IntroViewHolder holder = new IntroViewHolder(view);
        // The holder's constructor does no lookups, so both image views are found here once per
        // created holder.
        holder.iv_intro = (ImageView) view.findViewById(R.id.iv_intro);
        holder.iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        return holder;
    }

    @Override
    public void onBindViewHolder(IntroViewHolder holder, final int position) {
        Glide.with(context)
                .load(intros.get(position)) // 加载数据
                .into(holder.iv_intro); // 目标View
        // The position is captured when the row is bound, so the listener receives the index the
        // row had at its last bind.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.removeIntro(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // intros must be non-null, since its size is read directly.
        return intros.size();
    }

    class IntroViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_intro,iv_delete;
        public IntroViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callback through which the owner performs the actual removal for the given position.
     */
    public interface RemoveIntroListener{
        public void removeIntro(int position);
    }

    public void setListener(RemoveIntroListener listener) {
        this.listener = listener;
    }
}
