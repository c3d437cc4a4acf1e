/*
 * Holds a RecyclerView row's name text and head image, looked up once by id in the constructor so
 * binding code can set them directly.
 */
package com.obbero.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obbero.live.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

class MyHolder extends RecyclerView.ViewHolder {
    TextView tv;
    HeadImageView hv;
    public MyHolder(View itemView) {
        super(itemView);
        tv = (TextView) itemView.findViewById(R.id.tv_name);
        hv = (HeadImageView) itemView.findViewById(R.id.hv_head);
    }
}
