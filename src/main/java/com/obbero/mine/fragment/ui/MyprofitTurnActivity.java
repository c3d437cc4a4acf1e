/*
 * Shows a forwarding-earnings screen with a header image and title from intent extras, summary
 * totals, and a paged list of rows that supports pull-to-refresh and load-more. The "type" extra
 * picks one of two endpoints, and both get the same handling. initDate sends the "id" extra and
 * the current offset. Each successful reply appends rows, moves the offset to the number of rows
 * held, updates the totals and turns load-more on or off. The isBottom flag gates the gestures:
 * any reply or error sets it, and a gesture only sends a new request while it is set.
 */
package com.obbero.mine.fragment.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbero.core.bean.BaseDataWrapperBean;
import com.obbero.core.bean.json.MyprofitTurnLBean;
import com.obbero.core.bean.json.MyprofitTurntBean;
import com.obbero.core.dialog.LoadingNewDialog;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.tkrefreshlayout.RefreshListenerAdapter;
import com.obbero.core.tkrefreshlayout.TwinklingRefreshLayout;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.MyprofitTurnAdapters;
import com.obbero.mine.fragment.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title:转发收益
 */

public class MyprofitTurnActivity extends BaseActivity {

    private ImageView reMyprofitturnBackground;
    private ImageView imMyprofitturnReturn;
    private TextView tvMyprofitturnTitle;
    private TextView tvMyprofitturnZhuan;
    private TextView tvMyprofitturnFen;
    private TextView tvMyprofitturnTZhuan;
    private TextView tvMyprofitturnTZget;
    private TextView iv_empty_message;// 空内容
    private TextView tvMyprofitturnName;
    private RecyclerView remyprofitturnRecyclerView;
    private LoadingNewDialog loading;
    private TwinklingRefreshLayout twRefresh;
    private MyprofitTurnAdapters myprofitTurnAdapters;
    /**
     * Rows shown by the list; passed to the adapter in onCreate, and the reply callbacks append to
     * this instance with addAll.
     */
    private List<MyprofitTurnLBean> list;
    /**
     * Paging offset sent with each request. After a successful reply it equals the number of rows
     * held, so 10 rows held means the next request asks from 10. A refresh puts it back to 0.
     */
    int offSet = 0;// 请求记录
    /**
     * Header background address from the "address" extra, loaded with Glide in initView.
     */
    private String stringExtra;
    private String title1;
    /**
     * The "id" extra, sent as the first request argument on both endpoints.
     */
    private String id_2;
    /**
     * Only the exact value "all" selects getMyprofitTurnActivity. Any other value, including a
     * missing extra, selects getMyprofitTurnActivit, because TextUtils.equals accepts null.
     */
    private String type;
    /**
     * True only while no request is pending. Each callback sets it, and each gesture clears it
     * before requesting, so a second pull during a request does nothing.
     */
    private boolean isBottom = false;
    @Override
    protected int getContentViewId() {
        return R.layout.myprofitturn_activity;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //更改系统状态栏字体颜色
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.parseColor("#00ffffff"));
            // This call replaces the flags set two lines above, so LAYOUT_STABLE does not carry
            // over. What stays is fullscreen layout plus a light status bar over the fully
            // transparent color.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Created before the first request so it can be shown right away. Both callbacks dismiss
        // it.
        loading = new LoadingNewDialog(this);
        type = getIntent().getStringExtra("type");
        Intent intent = getIntent();
        stringExtra = intent.getStringExtra("address");
        title1 = intent.getStringExtra("title1");
        id_2 = intent.getStringExtra("id");
        // The first request must start at the top of the list.
        offSet = 0;
        list = new ArrayList<>();
        // The adapter is built before the views exist. It is only attached to the RecyclerView
        // inside a successful reply that carries a list.
        myprofitTurnAdapters = new MyprofitTurnAdapters(list);
        initView();

        if (loading != null){
            loading.show();
        }

        // First load. isBottom is still false here, so refresh or load-more gestures are ignored
        // until this request answers.
        initDate();
        twRefresh.setOnRefreshListener(new RefreshListenerAdapter() {

            //下拉刷新
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // When no request is pending, rows are cleared and the offset reset to 0 so the
                // next request starts from the top. The refresh indicator closes at once rather
                // than on the reply.
                twRefresh.finishRefreshing();
                if (isBottom){
                    isBottom = false;
                    if (list != null) {
                        list.clear();
                        myprofitTurnAdapters.notifyDataSetChanged();
                    }
                    offSet = 0;
                    initDate();
                }
            }

            //上啦加载
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more keeps the rows and the offset, so the request continues after the last
                // row held.
                if (isBottom){
                    isBottom = false;
                    initDate();
                }
            }
        });
    }

    private void initView() {
        twRefresh = (TwinklingRefreshLayout) findViewById(R.id.twrefresh);
        reMyprofitturnBackground = (ImageView) findViewById(R.id.re_myprofitturn_background);
        imMyprofitturnReturn = (ImageView) findViewById(R.id.im_myprofitturn_return);
        tvMyprofitturnName = (TextView) findViewById(R.id.tv_myprofitturn_name);
        tvMyprofitturnTitle = (TextView) findViewById(R.id.tv_myprofitturn_title);
        tvMyprofitturnZhuan = (TextView) findViewById(R.id.tv_myprofitturn_zhuan);
        tvMyprofitturnFen = (TextView) findViewById(R.id.tv_myprofitturn_fen);
        tvMyprofitturnTZhuan = (TextView) findViewById(R.id.tv_myprofitturn_tZhuan);
        iv_empty_message =  (TextView) findViewById(R.id.iv_empty_message);
        tvMyprofitturnTZget = (TextView) findViewById(R.id.tv_myprofitturn_tZget);
        remyprofitturnRecyclerView = (RecyclerView) findViewById(R.id.re_myprofitturn_RecyclerView);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        remyprofitturnRecyclerView.setLayoutManager(manager);

        imMyprofitturnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // The header image and title come straight from intent extras. A null address or title is
        // passed through unchanged.
        Glide.with(this).load(stringExtra).into(reMyprofitturnBackground);
        tvMyprofitturnTitle.setText(title1);
    }

    /**
     * Sends one page request to the endpoint chosen by type. The offset is read when the call is
     * made, so callers must set offSet beforehand, as the refresh does by resetting it to 0.
     */
    private void initDate() {
        if (TextUtils.equals("all",type)){
            RetrofitUtils.getInstance().getMyprofitTurnActivity(new BaseObserver<BaseDataWrapperBean<MyprofitTurntBean>>() {


                @Override
                protected void doOnNext(BaseDataWrapperBean<MyprofitTurntBean> myprofitTurntBeanBaseDataWrapperBean) {
                    super.doOnNext(myprofitTurntBeanBaseDataWrapperBean);
                    // These steps run before the code check. Any reply, including a failure code,
                    // closes the load-more indicator, reopens the gate and hides the loading
                    // dialog.
                    twRefresh.finishLoadmore();
                    isBottom = true;
                    if (loading != null){
                        loading.dismiss();
                    }
                    // Only code "000000" counts as success. Other codes leave the rows, totals and
                    // empty view as they were.
                    if (TextUtils.equals(myprofitTurntBeanBaseDataWrapperBean.code,"000000")) {
                        twRefresh.finishRefreshing();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        myprofitTurntBeanBaseDataWrapperBean.getCode();
                        if (myprofitTurntBeanBaseDataWrapperBean.getData().getList() != null) {
                            list.addAll(myprofitTurntBeanBaseDataWrapperBean.getData().getList());
                        }
                        // Example: 10 rows held plus a reply of 7 gives 17. A null list leaves the
                        // offset at the count already held.
                        offSet = list.size();

                        // A null list with no rows held switches to the empty message and hides
                        // the whole refresh layout; rows already loaded stay on screen.
                        if (myprofitTurntBeanBaseDataWrapperBean.getData().getList() == null) {
                            if (list.isEmpty()) {
                                iv_empty_message.setVisibility(View.VISIBLE);
                                twRefresh.setVisibility(View.GONE);
                            }
                        } else {
                            iv_empty_message.setVisibility(View.GONE);
                            twRefresh.setVisibility(View.VISIBLE);

                            // The scale is shown with a percent sign, so "15" becomes "15%". A
                            // null scale shows "0%".
                            if (myprofitTurntBeanBaseDataWrapperBean.getData().getCourse().getRELAY_SCALE()!=null){
                                tvMyprofitturnTZget.setText(myprofitTurntBeanBaseDataWrapperBean.getData().getCourse().getRELAY_SCALE() + "%");
                            }else {
                                tvMyprofitturnTZget.setText("0%");
                            }

                            // The totals are overwritten by every page, so the last reply wins.
                            tvMyprofitturnZhuan.setText(myprofitTurntBeanBaseDataWrapperBean.getData().getTOTAL_RELAY());
                            tvMyprofitturnFen.setText(myprofitTurntBeanBaseDataWrapperBean.getData().getTOTAL_PROFIT());
                            tvMyprofitturnTZhuan.setText(myprofitTurntBeanBaseDataWrapperBean.getData().getRelayerCnt());
                            remyprofitturnRecyclerView.setAdapter(myprofitTurnAdapters);
                            // A page of 10 or more rows is taken as a sign that more may follow.
                            // With 7 rows, load-more is switched off and the list is treated as
                            // complete until a refresh.
                            if (myprofitTurntBeanBaseDataWrapperBean.getData().getList().size() >= 10) {
                                twRefresh.setAutoLoadMore(true);
                                twRefresh.setEnableLoadmore(true);
                            } else {
                                twRefresh.setAutoLoadMore(false);
                                twRefresh.setEnableLoadmore(false);
                            }

                        }
                    }
                }

                @Override
                protected void doOnError(String s) {
                    super.doOnError(s);
                    if (loading != null){
                        loading.dismiss();
                    }
                    twRefresh.finishRefreshing();
                    // An error also reopens the gate, so the user can retry with the same offset.
                    isBottom = true;
                    // This one fixed server message is treated as an empty result and shows the
                    // empty view when no rows are held. Other errors keep the current rows on screen.
                    if (TextUtils.equals("\u6ca1\u6709\u66f4\u591a\u6570\u636e",s) && (list == null || list.isEmpty())){
                        iv_empty_message.setVisibility(View.VISIBLE);
                        twRefresh.setVisibility(View.GONE);
                    }

                }
            },id_2,String.valueOf(offSet));
        }else {
            // Same reply handling as the "all" branch, with logging added.
            RetrofitUtils.getInstance().getMyprofitTurnActivit(new BaseObserver<BaseDataWrapperBean<MyprofitTurntBean>>() {

                @Override
                protected void doOnNext(BaseDataWrapperBean<MyprofitTurntBean> myprofitTurntBeanBaseDataWrapperBean) {
                    super.doOnNext(myprofitTurntBeanBaseDataWrapperBean);
                    if (loading != null){
                        loading.dismiss();
                    }
                    twRefresh.finishLoadmore();
                    isBottom = true;
                    if (TextUtils.equals(myprofitTurntBeanBaseDataWrapperBean.code,"000000")) {
                        twRefresh.finishRefreshing();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        Log.e("==doOnNext==","" + myprofitTurntBeanBaseDataWrapperBean.getCode());
                        if (myprofitTurntBeanBaseDataWrapperBean.getData().getList() != null) {
                            list.addAll(myprofitTurntBeanBaseDataWrapperBean.getData().getList());
                        }
                        // As in the other branch, the offset follows the number of rows held.
                        offSet = list.size();
                        if (myprofitTurntBeanBaseDataWrapperBean.getData().getList() == null) {
                            if (list.isEmpty()) {
                                iv_empty_message.setVisibility(View.VISIBLE);
                                twRefresh.setVisibility(View.GONE);
                            }
                            Log.e("==doOnNext==","null");
                        } else {
                            iv_empty_message.setVisibility(View.GONE);
                            twRefresh.setVisibility(View.VISIBLE);

                            if (myprofitTurntBeanBaseDataWrapperBean.getData().getCourse().getRELAY_SCALE()!=null){
                                tvMyprofitturnTZget.setText(myprofitTurntBeanBaseDataWrapperBean.getData().getCourse().getRELAY_SCALE() + "%");
                            }else {
                                tvMyprofitturnTZget.setText("0%");
                            }

                            tvMyprofitturnZhuan.setText(myprofitTurntBeanBaseDataWrapperBean.getData().getTOTAL_RELAY());
                            tvMyprofitturnFen.setText(myprofitTurntBeanBaseDataWrapperBean.getData().getTOTAL_PROFIT());
                            tvMyprofitturnTZhuan.setText(myprofitTurntBeanBaseDataWrapperBean.getData().getRelayerCnt());
                            remyprofitturnRecyclerView.setAdapter(myprofitTurnAdapters);
                            // Same 10-row threshold for keeping load-more active.
                            if (myprofitTurntBeanBaseDataWrapperBean.getData().getList().size() >= 10) {
                                twRefresh.setAutoLoadMore(true);
                                twRefresh.setEnableLoadmore(true);
                            } else {
                                twRefresh.setAutoLoadMore(false);
                                twRefresh.setEnableLoadmore(false);
                            }

                        }
                    }
                }


                @Override
                protected void doOnError(String s) {
                    super.doOnError(s);
                    if (loading != null){
                        loading.dismiss();
                    }
                    twRefresh.finishRefreshing();
                    // This branch closes both indicators on error. The "all" branch closes only
                    // the refresh indicator.
                    twRefresh.finishLoadmore();
                    isBottom = true;
                    if (TextUtils.equals("\u6ca1\u6709\u66f4\u591a\u6570\u636e",s) && (list == null || list.isEmpty())){
                        iv_empty_message.setVisibility(View.VISIBLE);
                        twRefresh.setVisibility(View.GONE);
                    }
                }


            },id_2,String.valueOf(offSet));
        }

    }
}
