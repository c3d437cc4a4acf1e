/*
 * A ListView adapter for live-room search results: each row shows a cover, the room name and a
 * follow count. The list is the caller's own, stored by reference. subRoom3 trims it in place to
 * the first three rooms, and getView highlights names using the search term stored on the first
 * room.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbero.core.bean.json.HomeSearchBean;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.CustomImageView;
import com.obbero.live.R;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so subRoom3's clear and addAll also change the caller's list.
     */
    private List<HomeSearchBean.DataBean.LiveRoomsBean> rooms;

    public LiveRoomListAdapter(Context context, List<HomeSearchBean.DataBean.LiveRoomsBean> rooms) {
        this.context = context;
        this.rooms = rooms;
    }


    //存3个直播间
    public void subRoom3() {
         // Copies the first three rooms, then clears and refills the same list rather than
         // replacing it, so the caller's reference stays valid. It expects at least three entries,
         // since get(i) runs for indices 0 to 2.
         List<HomeSearchBean.DataBean.LiveRoomsBean> liveRoomsBeans=new ArrayList<>();
        for (int i = 0; i < 3; i++) {//三个

         liveRoomsBeans.add( rooms.get(i));
        }

        rooms.clear(); 
        rooms.addAll(liveRoomsBeans);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final HomeSearchBean.DataBean.LiveRoomsBean temp = rooms.get(position);
        final CourseViewHolder holder;
        if (convertView == null) {
            holder = new CourseViewHolder();
            convertView = View.inflate(context, R.layout.item_searchroom_list, null);
            holder.tv_room_face = (CustomImageView) convertView.findViewById(R.id.tv_room_face);
            holder.tv_room_name = (TextView) convertView.findViewById(R.id.tv_room_name);
            holder.tv_follow_count = (TextView) convertView.findViewById(R.id.tv_follow_count);
            convertView.setTag(holder);
        } else {
            holder = (CourseViewHolder) convertView.getTag();
        }


        Glide.with(context).load(temp.getCoverssAddress()).into(holder.tv_room_face);
        Log.e("==名字",""+temp.getName());

        // Follow count followed by the suffix "人关注"; for example, 12 shows as "12人关注".
        holder.tv_follow_count.setText(temp.getFollowCount() + "人关注");
        // The search term is always read from the first room, so one term applies to every row. If
        // it is non-empty, the term and this row's name go to UiUtils.getTextSpannable; otherwise
        // the plain name is shown.
        if (!StringUtil.isEmpty(rooms.get(0).getSearchName())) {
            holder.tv_room_name.setText(UiUtils.getTextSpannable(context, rooms.get(0).getSearchName(),temp.getName()));
            Log.e("==getSearchName",""+rooms.get(0).getSearchName());
        }else{
            holder.tv_room_name.setText(temp.getName());
        }
        Log.e("关注人",""+temp.getFollowCount());
        return convertView;
    }


    class CourseViewHolder {

        CustomImageView tv_room_face;
        TextView tv_follow_count, tv_room_name;

    }
}
