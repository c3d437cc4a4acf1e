/*
 * ListView adapter for comments using the view-holder pattern. A row is inflated only when no
 * recycled view is offered, its child views are cached in the view's tag, and then the row is
 * filled from the Comment at that position. The comment list is held by reference, so callers that
 * change it must call notifyDataSetChanged.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbero.core.bean.Comment;
import com.obbero.live.R;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private Context context;
    private List<Comment> commentList;

    public CommentAdapter(Context context, List<Comment> commentList) {
        this.context = context;
        this.commentList = commentList;
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;
        View view = null;
        Comment comment = commentList.get(position);

        // A recycled view is expected to carry a CommentViewHolder tag, which only views created
        // by this method do.
        if (convertView == null) {
            holder = new CommentViewHolder();
            view = View.inflate(context, R.layout.item_comment, null);
            holder.tv_comment = view.findViewById(R.id.tv_comment);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.iv_icon = view.findViewById(R.id.iv_icon);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CommentViewHolder) view.getTag();
        }

        // The avatar is loaded asynchronously into the cached circular image view.
        Glide.with(context).load(comment.getPhoto()).into(holder.iv_icon);
        holder.tv_comment.setText(comment.getContent());
        holder.tv_name.setText(comment.getName());
        holder.tv_time.setText(comment.getCreateTime());
        return view;
    }

    class CommentViewHolder {
        TextView tv_comment;
        TextView tv_name;
        TextView tv_time;
        CircleImageView iv_icon;
    }
}
