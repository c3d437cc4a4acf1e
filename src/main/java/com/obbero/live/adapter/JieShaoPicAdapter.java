/*
 * Shows each JieShao entry's address as a picture in the iv_show view of the layout passed to
 * EasyRVAdapter. Glide loads it center-cropped, with DiskCacheStrategy.ALL so both the source and
 * the resized image are cached on disk for rows scrolled back into view.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obbero.core.bean.json.InfoCourseJsonBean;
import com.obbero.live.R;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class JieShaoPicAdapter extends EasyRVAdapter<InfoCourseJsonBean.JieShao> {


    public JieShaoPicAdapter(Context context, List<InfoCourseJsonBean.JieShao> data, int... layoutIds) {
        super(context, data, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int i, InfoCourseJsonBean.JieShao item) {
        ImageView imageView = holder.getView(R.id.iv_show);


        Glide.with(mContext).load(item.address).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()).into(imageView);
    }
}
