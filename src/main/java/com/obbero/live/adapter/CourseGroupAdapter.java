/*
 * Lists course groups by name and number, using a holder cached in each row's tag. Taps on a row's
 * more icon are passed to an optional listener together with that row's position. The group list
 * is held by reference.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.mine.R;
import com.obbero.mine.fragment.bean.ResultCourseGroup;

import java.util.List;

public class CourseGroupAdapter extends BaseAdapter {
    private List<ResultCourseGroup.CourseGroup> courses;
    private Context context;
    /**
     * Null until setGroupListener is called. Taps on the more icon are ignored while it is null.
     */
    private CourseGroupListener groupListener;

    public interface CourseGroupListener {
        void groupMoreSession(int position);
    }

    public CourseGroupAdapter(List<ResultCourseGroup.CourseGroup> courses, Context context) {
        this.courses = courses;
        this.context = context;
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return courses.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v;
        ChildHolder holder;
        // Inflates and caches the holder only for new rows. Recycled rows reuse their tag.
        if (convertView == null) {
            holder = new ChildHolder();
            v = View.inflate(context, R.layout.item_course_groups, null);
            holder.iv_point = (ImageView) v.findViewById(R.id.iv_point);
            holder.tv_name = (TextView) v.findViewById(R.id.tv_name);
            holder.tv_num = (TextView) v.findViewById(R.id.tv_num);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ChildHolder) v.getTag();
        }

        holder.tv_name.setText(courses.get(position).getGroupName());
        holder.tv_num.setText(courses.get(position).getGroupSort());

        //点击更多
        holder.iv_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (groupListener != null) {
                    groupListener.groupMoreSession(position);
                }
            }
        });
        return v;

    }

    /**
     * Can be called at any time. Rows already on screen read the field when tapped.
     */
    public void setGroupListener(CourseGroupListener listener) {
        this.groupListener = listener;
    }

    /**
     * Static, so it holds no reference to the adapter.
     */
    static class ChildHolder {
        ImageView iv_point;
        TextView tv_name;
        TextView tv_num;
    }
}
