/*
 * Lists replay ranking avatars and shows a medal on the first three rows only when the entry's own
 * index agrees with its place. It reuses the item_rank layout but uses only its portrait medal
 * view. An avatar tap passes the entry at the bound position to an optional listener.
 */
package com.alibaba.livecloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.livecloud.R;
import com.bumptech.glide.Glide;
import com.obbero.core.bean.ShowUser;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

import java.util.List;

public class ReplayRankAdapter extends RecyclerView.Adapter<ReplayRankAdapter.RankViewHolder> {
    private Context context;
    private List<ShowUser> showUsers;
    private AvatarClickListener mListener;

    public ReplayRankAdapter(Context context, List<ShowUser> showUsers) {
        this.showUsers = showUsers;
        this.context = context;
    }

    public class RankViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_medal;
        CircleImageView iv_icon;

        public RankViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank, parent, false);
        RankViewHolder holder = new RankViewHolder(view);
        holder.iv_icon = (CircleImageView) view.findViewById(R.id.iv_icon);
        // Only the portrait medal view is used, so the landscape one stays as the layout defines
        // it.
        holder.iv_medal = (ImageView) view.findViewById(R.id.iv_medal_port);
        return holder;
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, final int position) {
        Glide.with(context).load(showUsers.get(position).getPhoto()).into(holder.iv_icon);
        // Made visible first because a recycled row may arrive with the medal hidden.
        holder.iv_medal.setVisibility(View.VISIBLE);
        // Both the place and the index string must match. Position 0 with index "1" gets medal_1,
        // while position 0 with index "2" gets none. getIndex must be non-null for the first three
        // rows, because equals is called on it.
        if (position == 0 && showUsers.get(position).getIndex().equals("1")) {
            holder.iv_medal.setImageResource(R.mipmap.medal_1);
        } else if (position == 1 && showUsers.get(position).getIndex().equals("2")) {
            holder.iv_medal.setImageResource(R.mipmap.medal_2);
        } else if (position == 2 && showUsers.get(position).getIndex().equals("3")) {
            holder.iv_medal.setImageResource(R.mipmap.medal_3);
        } else {
            holder.iv_medal.setVisibility(View.GONE);
        }

        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The entry is looked up at click time using the position captured at bind.
                    mListener.avatarClick(showUsers.get(position));
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return showUsers.size();
    }

    public interface AvatarClickListener {
        void avatarClick(ShowUser showUser);
    }

    public void setAvatarClickListener(AvatarClickListener listener) {
        this.mListener = listener;
    }
}
