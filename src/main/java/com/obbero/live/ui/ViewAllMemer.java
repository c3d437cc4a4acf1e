/*
 * Member list screen that shows the command's adapter in a five-column grid. Paging works by
 * load-more only. When the list reaches its end, the footer switches to Loading and the command is
 * asked for more. The command then calls loadMoreComplete to reset the footer. The command also
 * supplies the total count text and handles the back button.
 */
package com.obbero.live.ui;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.live.R;
import com.obbero.live.adapter.AllMeberAdapter;
import com.obbero.live.cmd.AllMemerCommand;
import com.obbero.live.ui.ui_interface.VuAllMember;

public class ViewAllMemer extends ActivitySuperView<AllMemerCommand> implements VuAllMember {
    LRecyclerView        lRecyclerView;
    AllMeberAdapter    allMeberAdapter;
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    ImageView iv_back;
    TextView tv_number;
    @Override
    public void onCreated() {
        super.onCreated();
        lRecyclerView = (LRecyclerView) getView().findViewById(R.id.lr);
        tv_number = (TextView) getView().findViewById(R.id.tv_number);
        lRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),5));
        // The command owns the data adapter. The view only wraps it in LRecyclerViewAdapter, which
        // adds the header and footer handling.
        allMeberAdapter = getCommand().getAdapter();
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(allMeberAdapter);
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // Pull-to-refresh is off, so the list grows only through load-more.
        lRecyclerView.setPullRefreshEnabled(false);
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The footer shows Loading before the request is made, so the user sees progress
                // while the command fetches.
                RecyclerViewStateUtils.setFooterViewState(getActivity(), lRecyclerView, 0, LoadingFooter.State.Loading, null);
                getCommand().loadMore();
            }
        });
        lRecyclerView.setPullRefreshEnabled(false);
        iv_back = (ImageView) getView().findViewById(R.id.iv_left);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCommand().back();
            }
        });
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_all_member;
    }

    /**
     * The command calls this once a page has arrived. Putting the footer back to Normal lets the
     * next load-more show Loading again.
     */
    @Override
    public void loadMoreComplete() {
        RecyclerViewStateUtils.setFooterViewState(getActivity(), lRecyclerView, 0, LoadingFooter.State.Normal, null);
    }

    @Override
    public void setCount(String count) {
        // The count is inserted as given, so "12" is shown as "总人数：12人".
        tv_number.setText("总人数："+count+"人");
    }
}
