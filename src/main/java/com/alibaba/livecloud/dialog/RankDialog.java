/*
 * Shows a ranked list of contributions in a pull-to-refresh XListView inside a dialog, with
 * rl_empty_message registered as the list's empty view. Pull-to-refresh and load-more gestures go
 * to a RankLoadingListener. The host fetches data, pushes it back with addAllData, and can end the
 * indicators with stopRefresh or stopLoadMore. A page of exactly 10 items turns load-more on; any
 * other size turns it off.
 */
package com.alibaba.livecloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.livecloud.R;
import com.alibaba.livecloud.adapter.ContributionAdapter;
import com.obbero.live.utils.widget.XListView;
import com.obbero.core.bean.Contribution;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间打赏Dialog
 */
public class RankDialog extends Dialog {

    private XListView rv_rank;
    private RankLoadingListener listener;
    private  ContributionAdapter contributionAdapter;
    private List<Contribution> contributions;
    /**
     * Blocks overlapping refreshes: while a delayed refresh is pending, further pull gestures are
     * ignored.
     */
    private Boolean onRefreshFlag = true;
    private RelativeLayout rl_empty_message;
    public RankDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_closes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rl_empty_message = (RelativeLayout)findViewById(R.id.rl_empty_message);
        rv_rank = (XListView) findViewById(R.id.lv_contribution);
        rv_rank.setEmptyView(rl_empty_message);
        contributions = new ArrayList<>();
        contributionAdapter = new ContributionAdapter(getContext(),contributions);
        rv_rank.setAdapter(contributionAdapter);
        rv_rank.setPullRefreshEnable(true);
        // Load-more stays off until addAllData receives a result and decides from the page size.
        rv_rank.setPullLoadEnable(false);


        rv_rank.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                if(onRefreshFlag){
                    onRefreshFlag = false;
                    // The refresh request waits 500 ms. The Handler is bound to the thread that
                    // called onRefresh, so the runnable runs there. The flag is reset whether or
                    // not a listener is set.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null) {
                                listener.refreshRank();
                                rv_rank.stopRefresh();
                            }
                            onRefreshFlag = true;
                        }
                    }, 500);
                }

            }

            @Override
            public void onLoadMore() {
                // Passed straight through with no pending-request guard; the host decides when to
                // call stopLoadMore.
                if(listener != null) {
                    listener.loadMoerRank();
                }
            }
        });
    }

    public void setListener(RankLoadingListener listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        rv_rank.stopRefresh();
    }

    public void stopLoadMore() {
        rv_rank.stopLoadMore();
    }

    /**
     * With isRefresh, the list is replaced; otherwise the page is appended. Example: a refresh
     * with 10 items clears the list and enables load-more, then a page of 4 appends and disables
     * it, leaving 14 rows. A null page while loading more disables load-more and leaves the rows
     * unchanged.
     */
    public  void addAllData(List<Contribution> contribution, boolean isRefresh) {
        if(isRefresh) {
            contributions.clear();
            rv_rank.setPullLoadEnable(true);
            if(contribution.size() == 10) {
                rv_rank.setPullLoadEnable(true);
            } else {
                rv_rank.setPullLoadEnable(false);
            }
        } else {
            if(contribution == null) {
                Log.e("loadNomre", "12312");
                rv_rank.setPullLoadEnable(false);
                return;
            }
            if(contribution.size() == 10) {
                rv_rank.setPullLoadEnable(true);
            } else {
                rv_rank.setPullLoadEnable(false);
            }
        }
        contributions.addAll(contribution);
        contributionAdapter.notifyDataSetChanged();
    }

    /**
     * Clears all rows without changing the load-more setting.
     */
    public void showEmpty() {
        contributions.clear();
        contributionAdapter.notifyDataSetChanged();
    }

    public void hintLoadMore() {
        rv_rank.setPullLoadEnable(false);
    }

    /**
     * Counts every row appended since the last refresh.
     */
    public int getSize() {
        return contributions.size();
    }

    @Override
    public void show() {
        super.show();
        // Scrolls back to the first row each time the dialog opens; rows from the last opening are
        // kept.
        rv_rank.smoothScrollToPosition(0);
    }

    public interface RankLoadingListener {
        void refreshRank();
        void loadMoerRank();
    }
}
