/*
 * Supplies a list-style view with one row per Cover, each row an image loaded by Glide from the
 * cover's address. Rows are inflated once and then recycled, and the holder kept in the view's tag
 * saves repeated findViewById lookups.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obbero.core.bean.Cover;
import com.obbero.live.R;

import java.util.List;

public class CourseIntroAdapter extends BaseAdapter {
    private Context context;
    private List<Cover> covers;

    public CourseIntroAdapter(Context context, List<Cover> covers) {
        this.context = context;
        this.covers = covers;
    }

    @Override
    public int getCount() {
        return covers.size();
    }

    @Override
    public Object getItem(int position) {
        return covers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is reordered or shrunk.
        return position;
    }

    class ViewHolder {
        ImageView iv_intro;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the layout params on the root of item_course_intro are
            // not applied here.
            view = View.inflate(context, R.layout.item_course_intro, null);
            holder.iv_intro = view.findViewById(R.id.iv_intro);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        Glide.with(context).load(covers.get(position).getAddress()).into(holder.iv_intro);
        return view;
    }
}
