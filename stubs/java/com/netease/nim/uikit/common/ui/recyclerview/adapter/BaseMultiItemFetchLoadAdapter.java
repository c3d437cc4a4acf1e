// Stand-in for the NetEase IM UI kit (nim uikit): a fetching adapter whose items come in several
// view types, each shown by its own kind of ItemHolder: the holder builds a row of its type once
// and then shows in it each item it is given.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseMultiItemFetchLoadAdapter<T> extends BaseFetchLoadAdapter<T> {

    /** Shows items of one view type in a row of its own. */
    public abstract static class ItemHolder<T> {
        protected final BaseMultiItemFetchLoadAdapter adapter;

        protected ItemHolder(BaseMultiItemFetchLoadAdapter adapter) {
            this.adapter = adapter;
        }

        /** Builds the row (not yet attached to {@code parent}). */
        protected abstract View createView(ViewGroup parent);

        /** Shows {@code item}, at {@code position} in the adapter's data. */
        protected abstract void bind(T item, int position);
    }

    private static class Row extends RecyclerView.ViewHolder {
        final ItemHolder holder;

        Row(View view, ItemHolder holder) {
            super(view);
            this.holder = holder;
        }
    }

    protected BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        super(recyclerView, data);
    }

    /** The view type of an item (not Integer.MIN_VALUE, which the fetching row takes). */
    protected abstract int getViewType(T item);

    /** A new holder for items of the view type. */
    protected abstract ItemHolder<T> createItemHolder(int viewType);

    @Override
    protected int getDefItemViewType(T item) {
        return getViewType(item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ItemHolder<T> holder = createItemHolder(viewType);
        return new Row(holder.createView(parent), holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(RecyclerView.ViewHolder row, T item, int position) {
        ((Row) row).holder.bind(item, position);
    }
}
