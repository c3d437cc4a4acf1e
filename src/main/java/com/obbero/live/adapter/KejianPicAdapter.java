/*
 * A RecyclerView adapter that shows each Pictur entry's address in the iv_show image view of the
 * layout given to EasyRVAdapter. Glide loads it with center-crop scaling and caches both the
 * original and the transformed image on disk (DiskCacheStrategy.ALL).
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

public class KejianPicAdapter extends EasyRVAdapter<InfoCourseJsonBean.Pictur> {


    public KejianPicAdapter(Context context, List<InfoCourseJsonBean.Pictur> data, int... layoutIds) {
        super(context, data, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int i, InfoCourseJsonBean.Pictur item) {
        ImageView imageView = holder.getView(R.id.iv_show);
         Glide.with(mContext).load(item.address).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()).into(imageView);
    }
}
