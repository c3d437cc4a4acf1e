/*
 * Shows a list of picture paths in a RecyclerView, loading each into iv_show and letting iv_delete
 * remove one, after which the optional RemoveListener receives the removed path.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.live.R;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class PicAdapter extends EasyRVAdapter<String> {

    RemoveListener removeListener;

    public PicAdapter(Context context, List<String> list, int... layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, final int position, final String item) {
        viewHolder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and path are captured at bind time; the entry is removed from the
                // adapter before the listener hears which path went.
                remove(position);
                if (removeListener != null) removeListener.remove(item);
            }
        });

        ImageView iv_show = (ImageView) viewHolder.getView(R.id.iv_show);
        ImageLoaderUtils.display(mContext, iv_show, item, R.mipmap.wukejian, R.mipmap.wukejian);
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public interface RemoveListener {
        void remove(String pic);
    }
}
