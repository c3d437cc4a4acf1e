/*
 * Shows a ranked list of reward contributions for a course, with pull-to-refresh and load-more
 * paging. onBindView injects the use case, reads courseId, builds the list view and requests the
 * first page. getRewardSort sends offset "0" and replaces the rows, while loadMore sends the
 * current row count as the offset and appends. Both read the response code: one value fills the
 * list, another opens the login screen and any other shows the server's message. A page of exactly
 * 10 rows enables load-more.
 */
package com.obbero.live.presenter.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.Contribution;
import com.obbero.core.bean.ContributionBean;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.live.R;
import com.obbero.live.adapter.ContributionAdapter;
import com.obbero.live.cmd.ContributionCommand;
import com.obbero.live.navigation.Navigate;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.ui.ViewContribution;
import com.obbero.live.ui.ui_interface.VuContribution;
import com.obbero.live.utils.widget.XListView;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class ContributionActivity extends LiveBaseActivity<ContributionCommand, VuContribution> implements ContributionCommand {

    /**
     * Obtained at the first get() and reused by both getRewardSort and loadMore.
     */
    @Inject
    Lazy<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazy;

    private List<Contribution> contributionList;
    private String courseId;
    private ContributionAdapter adapter;
    private XListView lv_contribution;
    private ImageView iv_empty_message, iv_back;
    private PreferencesUtil preferencesUtil;
    /**
     * Lets only one delayed refresh be pending: cleared when a refresh is scheduled and set again
     * when it runs.
     */
    private Boolean onRefreshFlag = true;

    @Override
    protected Class<? extends VuContribution> getVuClass() {
        return ViewContribution.class;
    }

    @Override
    protected ContributionCommand getCommand() {
        return this;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // Injection has to come before getRewardSort, which calls get() on the Lazy field.
        getLiveActivityComponent().inject(this);
        preferencesUtil = new PreferencesUtil(this);
        courseId = getIntent().getStringExtra("courseId");
        initView();
        getRewardSort();
    }

    private void initView() {
        iv_empty_message = (ImageView) findViewById(R.id.iv_empty_message);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lv_contribution = (XListView) findViewById(R.id.lv_contribution);
        contributionList = new ArrayList<>();
        adapter = new ContributionAdapter(this, contributionList);
        lv_contribution.setAdapter(adapter);
        lv_contribution.setPullRefreshEnable(true);
        // Load-more starts disabled and is turned on only after a response returns a full page of
        // 10.
        lv_contribution.setPullLoadEnable(false);
        lv_contribution.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Pulls made during the pending 1500 ms delay are ignored.
                if (onRefreshFlag){
                    onRefreshFlag = false;
                    // The request starts 1.5 s after the pull; stopRefresh is called right after
                    // the request is issued, and the callbacks call it again on completion or
                    // error.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getRewardSort();
                            lv_contribution.stopRefresh();
                            onRefreshFlag = true;
                        }
                    },1500);
                }
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    private void getRewardSort(){
        // Offset "0" requests the first page, whose rows replace the list instead of being
        // appended.
        getUserRewardSortUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"), courseId, "0").execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                lv_contribution.stopRefresh();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                lv_contribution.stopRefresh();
            }

            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                // Load-more is stopped here, and refresh in onCompleted or onError, so both
                // indicators end after a first-page response.
                lv_contribution.stopLoadMore();
                try {
                    String s = body.string();
                    Log.e("getRewardSort", s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    if ("000000".equals(jsonObject.getString("code"))){
                        ContributionBean bean = JsonUtilChain.json2Bean(s, ContributionBean.class);
                        // An empty page shows the empty image and disables load-more, but the rows
                        // already shown stay in the list.
                        if (bean.getData().size() > 0){
                            iv_empty_message.setVisibility(View.GONE);
                            contributionList.clear();
                            contributionList.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                            // Example: 10 rows returned means another page may exist, so load-more
                            // is enabled; 7 rows disables it.
                            if (bean.getData().size()==10){
                                lv_contribution.setPullLoadEnable(true);
                            }else {
                                lv_contribution.setPullLoadEnable(false);
                            }
                        }else {
                            lv_contribution.setPullLoadEnable(false);
                            iv_empty_message.setVisibility(View.VISIBLE);
                        }
                    }else if ("000101".equals(jsonObject.getString("code"))){
                        // This response code sends the user to the login screen instead of showing
                        // a message.
                        Navigate.skip2Login(ContributionActivity.this,false);
                    }else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    // Parse and IO failures are only printed; the list keeps its current rows.
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadMore() {
        getUserRewardSortUserCaseLazy.get().fill(preferencesUtil.gPrefStringValue("TOKEN"),
                courseId, contributionList.size() + "").execute(new PerSubscriber<ResponseBody>(ContributionActivity.this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                lv_contribution.stopLoadMore();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                lv_contribution.stopLoadMore();
            }

            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                lv_contribution.stopLoadMore();
                try {
                    String s = body.string();
                    Log.e("getRewardSortLoadMore", s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    if ("000000".equals(jsonObject.getString("code"))){
                        ContributionBean bean = JsonUtilChain.json2Bean(s, ContributionBean.class);
                        // An empty page appends nothing and leaves the load-more setting as it
                        // was.
                        if (bean.getData().size() > 0){
                            Log.e("rewardLoadsize", bean.getData().size()+"");
                            contributionList.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                            if (bean.getData().size()==10){
                                lv_contribution.setPullLoadEnable(true);
                            }else {
                                lv_contribution.setPullLoadEnable(false);
                            }
                        }
                    }else if ("000101".equals(jsonObject.getString("code"))){
                        Navigate.skip2Login(ContributionActivity.this,false);
                    }else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }
}
