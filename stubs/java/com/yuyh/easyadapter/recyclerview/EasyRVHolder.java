// Stand-in for the easy-adapter library's RecyclerView holder (com.yuyh.easyadapter.recyclerview):
// finds and sets the views of one row for EasyRVAdapter.onBindData. Finding views and setting text
// work as in the quick-adapter stand-in's holder, which it builds on.
package com.yuyh.easyadapter.recyclerview;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;

public class EasyRVHolder extends BaseViewHolder {

    public EasyRVHolder(View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }

    /** visibility is View.VISIBLE, View.INVISIBLE or View.GONE. */
    public EasyRVHolder setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public EasyRVHolder setVisible(int viewId, boolean visible) {
        return setVisible(viewId, visible ? View.VISIBLE : View.GONE);
    }

    public EasyRVHolder setImageResource(int viewId, int imgResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imgResId);
        return this;
    }

    public EasyRVHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
