/*
 * Shows online students in a RecyclerView, one row per list entry, with an avatar loaded through
 * Glide and the student's name under it. onCreateViewHolder inflates the row and stores its three
 * views on the holder, and onBindViewHolder fills them from the entry at the bound position. A
 * click anywhere on the row's root layout passes that entry to the listener given to
 * setAvatarClickListener. The adapter keeps the caller's list object and reads it on every count
 * and bind.
 */
package com.alibaba.livecloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.livecloud.R;
import com.bumptech.glide.Glide;
import com.obbero.core.bean.OnlinStudent;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

import java.util.List;

public class OnlineStudentAdapter extends RecyclerView.Adapter<OnlineStudentAdapter.OnlineViewHolder> {
    private Context context;
    /**
     * Read directly on each bind and count, so changes made by the caller show up once the adapter
     * is notified.
     */
    private List<OnlinStudent> students;
    /**
     * Must be set before any row is tapped, because the row click handler calls it directly.
     */
    private AvatarClickListener avatarClick;

    public OnlineStudentAdapter(Context context, List<OnlinStudent> students) {
        this.context = context;
        this.students = students;
    }


    public class OnlineViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        CircleImageView iv_icon;
        RelativeLayout rl_rootView;

        public OnlineViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface AvatarClickListener {
        void avatarClick(OnlinStudent student);
    }

    @Override
    public OnlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the RecyclerView but leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_online_student, parent, false);
        OnlineViewHolder holder = new OnlineViewHolder(view);
        holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        holder.iv_icon = (CircleImageView) view.findViewById(R.id.iv_icon);
        holder.rl_rootView=(RelativeLayout)(view.findViewById(R.id.rl_rootView));
        return holder;
    }

    @Override
    public void onBindViewHolder(OnlineViewHolder holder, final int position) {
        // thumbnail(0.6f) first shows a copy at 60% of the target size while the full image loads.
        Glide.with(context).load(students.get(position).getPhoto()).thumbnail(0.6f).into(holder.iv_icon);
        holder.tv_name.setText(students.get(position).getName());
        // The handler keeps the position from bind time and looks the entry up again when the
        // click happens.
        holder.rl_rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatarClick.avatarClick(students.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    public void setAvatarClickListener(AvatarClickListener avatarClick) {
        this.avatarClick = avatarClick;
    }
}
