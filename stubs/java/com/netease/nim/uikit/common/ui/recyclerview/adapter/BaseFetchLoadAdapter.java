// Stand-in for the NetEase IM UI kit (nim uikit): a RecyclerView adapter over a list the caller
// owns, that fetches older items at its top: while a fetch listener is set and the end is not
// reached, a spinner row leads the list, and when it comes into view the listener is asked for
// more; fetchMoreComplete / fetchMoreEnd put the fetched items before the others.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.ui.recyclerview.loadmore.MsgListFetchLoadMoreView;

import java.util.List;

public abstract class BaseFetchLoadAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface RequestFetchMoreListener {
        void onFetchMoreRequested();
    }

    private static final int TYPE_FETCHING = Integer.MIN_VALUE;

    protected final RecyclerView recyclerView;
    protected final List<T> data;
    private MsgListFetchLoadMoreView fetchMoreView = new MsgListFetchLoadMoreView();
    private RequestFetchMoreListener fetchMoreListener;
    private boolean fetchEnd;
    private boolean fetching;

    protected BaseFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        this.recyclerView = recyclerView;
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    /** Items come in without animation in this stand-in, so there is nothing to turn off. */
    public void closeLoadAnimation() {
    }

    public void setFetchMoreView(MsgListFetchLoadMoreView view) {
        fetchMoreView = view;
    }

    /** The bottom "load more" row shows only with a load-more listener, which no caller sets. */
    public void setLoadMoreView(MsgListFetchLoadMoreView view) {
    }

    public void setOnFetchMoreListener(RequestFetchMoreListener listener) {
        fetchMoreListener = listener;
        notifyDataSetChanged();
    }

    /** Puts the fetched items first; more may be fetched. */
    public void fetchMoreComplete(List<T> fetched) {
        fetching = false;
        data.addAll(0, fetched);
        notifyDataSetChanged();
    }

    /** Puts the fetched items first; these were the oldest, so the spinner row goes (whatever {@code gone}). */
    public void fetchMoreEnd(List<T> fetched, boolean gone) {
        fetchEnd = true;
        fetchMoreComplete(fetched);
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    private int headerCount() {
        return fetchMoreListener != null && !fetchEnd ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return data.size() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_FETCHING;
        }
        return getDefItemViewType(data.get(position - headerCount()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FETCHING) {
            return new RecyclerView.ViewHolder(fetchMoreView.createView(parent)) {
            };
        }
        return onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < headerCount()) {
            if (!fetching) {
                fetching = true;
                // Asked after this layout pass, as the answer changes the list.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        fetchMoreListener.onFetchMoreRequested();
                    }
                });
            }
            return;
        }
        convert(holder, data.get(position - headerCount()), position - headerCount());
    }

    protected abstract int getDefItemViewType(T item);

    protected abstract RecyclerView.ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType);

    protected abstract void convert(RecyclerView.ViewHolder holder, T item, int position);
}
