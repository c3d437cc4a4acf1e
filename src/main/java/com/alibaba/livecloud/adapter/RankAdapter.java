/*
 * Lists ranked users as avatars and marks the first three positions with medal images, in one of
 * two layouts chosen by a flag given at construction. Each row holds two medal views, and mIsLand
 * decides which one is set on bind, leaving the other as the layout defines it. An avatar click
 * passes the bound user to an optional listener.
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
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankViewHolder> {
    private List<ShowUser> showUsers;
    private Context context;
    private AvatarClickListener mListener;
    /**
     * True drives the landscape medal view and false the portrait one; it is fixed for the
     * adapter's life.
     */
    private boolean mIsLand;

    public RankAdapter(Context context, List<ShowUser> showUsers,boolean isLand) {
        this.showUsers = showUsers;
        this.context = context;
        this.mIsLand = isLand;
    }

    public class RankViewHolder extends RecyclerView.ViewHolder {
        HeadImageView iv_icon;
        ImageView iv_medal_port;
        ImageView iv_medal_land;

        public RankViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank, parent, false);
        RankViewHolder holder = new RankViewHolder(view);
        holder.iv_icon = (HeadImageView) view.findViewById(R.id.iv_icon);
        holder.iv_medal_port = (ImageView) view.findViewById(R.id.iv_medal_port);
        holder.iv_medal_land = (ImageView) view.findViewById(R.id.iv_medal_land);
        return holder;
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, final int position) {
        // Captured as final so the click handler reports this user object, not whatever sits at
        // the position later.
        final ShowUser showUser = showUsers.get(position);
        Glide.with(context).load(showUser.getPhoto()).into(holder.iv_icon);
        // Holders are recycled, so a row hidden while showing position 5 can be rebound at
        // position 1; visibility therefore has to be set again on every bind.
        if (mIsLand) {
            // The medal is shown first, and the default case hides it again for positions from 3 up.
            holder.iv_medal_land.setVisibility(View.VISIBLE);
            // Positions 0, 1 and 2 map to medals 1, 2 and 3.
            switch (position) {
                case 0:
                    holder.iv_medal_land.setImageResource(R.mipmap.ic_medals1);
                    break;
                case 1:
                    holder.iv_medal_land.setImageResource(R.mipmap.ic_medals2);
                    break;
                case 2:
                    holder.iv_medal_land.setImageResource(R.mipmap.ic_medals3);
                    break;
                default:
                    holder.iv_medal_land.setVisibility(View.GONE);
                    break;
            }

        }else {
            // The same rule applied to the portrait medal view, for example position 2 gets the
            // third medal and position 7 none.
            holder.iv_medal_port.setVisibility(View.VISIBLE);
            switch (position) {
                case 0:
                    holder.iv_medal_port.setImageResource(R.mipmap.ic_medals1);
                    break;
                case 1:
                    holder.iv_medal_port.setImageResource(R.mipmap.ic_medals2);
                    break;
                case 2:
                    holder.iv_medal_port.setImageResource(R.mipmap.ic_medals3);
                    break;
                default:
                    holder.iv_medal_port.setVisibility(View.GONE);
                    break;
            }
        }

        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so avatar clicks do nothing until one is set.
                if (mListener != null) {
                    mListener.avatarClick(showUser);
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
