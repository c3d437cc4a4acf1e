/*
 * A RecyclerView adapter, built on EasyRVAdapter, showing a list of picture address strings, each
 * with a delete button. Deleting drops the entry from the adapter and then passes the removed
 * string to an optional RemoveListener, so the owner can update its own records.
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

public class JianjiePicAdapter extends EasyRVAdapter<String> {


    RemoveListener removeListener;


    public JianjiePicAdapter(Context context, List<String> data, int... layoutIds) {
        super(context, data, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int i, final String item) {
        // Uses the index i captured at bind time and the item string, so the adapter and the
        // listener each get their own form of the deleted entry. If no listener is set, only the
        // adapter changes.
        holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(i);
                if (removeListener != null) {
                    removeListener.remove(item);
                }
            }
        });


        ImageView imageView = holder.getView(R.id.iv_show);
        ImageLoaderUtils.display(mContext, imageView, item, R.mipmap.wukejian, R.mipmap.wukejian);

    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    /**
     * Callback for the owner; receives the address string just deleted.
     */
    public interface RemoveListener {
        void remove(String item);
    }
}
