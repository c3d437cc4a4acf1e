/*
 * A ListView adapter that keeps the caller's list by reference, so changes made to it appear after
 * notifyDataSetChanged. getView inflates a row only when there is no convertView to reuse, and it
 * rebinds every part on each call. Avatar taps go to the one listener, along with the row's item.
 */
package com.alibaba.livecloud.yunxin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.livecloud.R;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.obbero.core.bean.MatterBarrage;

import java.util.List;

/**
 * The rows of MatterBarrageDialog's question and barrage lists: the sender's avatar, which can be
 * tapped, then "nick：text".
 */
public class MBAdapter extends BaseAdapter {
    private final Context context;
    private final List<MatterBarrage> list;
    private IconClickListener iconClickListener;

    public MBAdapter(Context context, List<MatterBarrage> list) {
        this.context = context;
        this.list = list;
    }

    public void setIconClickListener(IconClickListener iconClickListener) {
        this.iconClickListener = iconClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with the parent but not attached, so item_barrage's own layout params
            // apply.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_barrage, parent, false);
        }
        final MatterBarrage item = list.get(position);
        HeadImageView iv_icon = (HeadImageView) convertView.findViewById(R.id.iv_icon);
        TextView tv_message = (TextView) convertView.findViewById(R.id.tv_message);
        Glide.with(context).load(item.getFromAvator()).into(iv_icon);
        tv_message.setText(item.getFromNick() + "：" + item.getAttach());
        // A new listener on every bind captures this row's item, so a recycled row never reports
        // the item it showed before. The field is read at click time, so a listener set later
        // still works.
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iconClickListener != null) {
                    iconClickListener.click(item);
                }
            }
        });
        return convertView;
    }

    public interface IconClickListener {
        void click(MatterBarrage messageInfo);
    }
}
