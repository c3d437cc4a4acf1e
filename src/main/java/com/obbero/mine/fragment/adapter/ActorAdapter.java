/*
 * Drives a RecyclerView picker of course groups whose selection state lives only in each group's
 * select flag, which the adapter reads on every bind but never writes. A tap only forwards the
 * bound row's position, so the listener must change the flags and notify the adapter before the
 * red name and check mark move to another row.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbero.mine.R;
import com.obbero.mine.fragment.bean.ResultCourseGroup;

import java.util.List;

/**
 * The series groups to choose from, one row each, the selected one marked. A tap reports the
 * row's position; the listener updates the selection and refreshes the list.
 */
public class ActorAdapter extends RecyclerView.Adapter<ActorAdapter.GroupHolder> {

    /**
     * Held by reference, not copied, so changes the caller makes to this list appear once it
     * notifies the adapter.
     */
    private final List<ResultCourseGroup.CourseGroup> groups;
    private final Context context;
    private GroupSelectListener groupSelectListener;

    public interface GroupSelectListener {
        void select(int position);
    }

    public ActorAdapter(List<ResultCourseGroup.CourseGroup> groups, Context context) {
        this.groups = groups;
        this.context = context;
    }

    public void setGroupSelectListener(GroupSelectListener listener) {
        this.groupSelectListener = listener;
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attach false gives the row the RecyclerView's layout
        // params and leaves attaching it to the RecyclerView.
        return new GroupHolder(LayoutInflater.from(context).inflate(R.layout.item_select_group, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupHolder holder, final int position) {
        ResultCourseGroup.CourseGroup group = groups.get(position);
        holder.tv_group_name.setText(group.getGroupName());
        // Text colour and check mark are both set from the flag on every bind, so a recycled row
        // never keeps the previous group's look.
        holder.tv_group_name.setTextColor(group.isSelect() ? Color.parseColor("#d53c3e") : Color.parseColor("#333333"));
        holder.tv_group_check.setVisibility(group.isSelect() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing.
                if (groupSelectListener != null) {
                    groupSelectListener.select(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        final TextView tv_group_name;
        final TextView tv_group_check;

        GroupHolder(View itemView) {
            super(itemView);
            tv_group_name = (TextView) itemView.findViewById(R.id.tv_group_name);
            tv_group_check = (TextView) itemView.findViewById(R.id.tv_group_check);
        }
    }
}
