/*
 * Binds review entries to RecyclerView rows through EasyRVAdapter: the user name, creation time
 * and content go into text views, and the photo goes into a head image.
 */
package com.obbero.live.adapter;

import android.content.Context;

import com.obbero.core.bean.json.InfoCourseJsonBean;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.live.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class PingjiaAdapter extends EasyRVAdapter<InfoCourseJsonBean.Pingjian> {

    public PingjiaAdapter(Context context, List<InfoCourseJsonBean.Pingjian> list, int... layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int i, InfoCourseJsonBean.Pingjian item) {
        viewHolder.setText(R.id.tv_username, item.userName);
        viewHolder.setText(R.id.tv_time, item.createTime);
        viewHolder.setText(R.id.tv_pingjian, item.content);

        HeadImageView hv_avatar = (HeadImageView) viewHolder.getView(R.id.hv_head);
        // Passes 0 for both resource arguments, where PicAdapter passes its wukejian drawable.
        ImageLoaderUtils.display(mContext, hv_avatar, item.photo, 0, 0);
    }
}
