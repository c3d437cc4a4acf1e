/*
 * Shows a profit total and a paged list of entries from getMyprofitTurnFragment, with
 * pull-to-refresh and load-more. onCreate sets up a transparent status bar, builds the views and
 * shows a loading dialog. It then calls initNetwork, which either shows an error panel or requests
 * the first batch through initDate. initDate sends offSet; each reply is appended to list, offSet
 * becomes the list size, and the adapter is refreshed through its footer wrapper. Refresh clears
 * list and resets offSet to 0, and the size of each batch decides whether load-more stays enabled.
 */
package com.obbero.mine.fragment.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.core.bean.BaseDataWrapperBean;
import com.obbero.core.bean.json.MyprofitTurnBean;
import com.obbero.core.bean.json.MyprofitTurnsBean;
import com.obbero.core.dialog.LoadingNewDialog;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.tkrefreshlayout.RefreshListenerAdapter;
import com.obbero.core.tkrefreshlayout.TwinklingRefreshLayout;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.MyRelayAdapter;
import com.obbero.mine.fragment.base.BaseActivity;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

/*
* 我的转课收益接口
* */
public class MyRelayActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivMytodayBack;
    private TextView tvMytodayMoney;
    private RecyclerView re_mytoday;
    private MyRelayAdapter myRelayAdapter;
    private List<MyprofitTurnBean> list;
    private TwinklingRefreshLayout twRefresh;
    private RelativeLayout llLoadEmpty;
    private LoadingNewDialog loading;
    /**
     * Count of entries already loaded, sent as the request offset. It is reset to 0 on refresh and
     * set to list.size() after each batch, so two batches of 10 make the next request send 20.
     */
    private int offSet;
    /**
     * Wraps myRelayAdapter to add the end footer. Notifications go to the wrapper because it, not
     * myRelayAdapter, is the RecyclerView's adapter.
     */
    private HeaderAndFooterWrapper mWrapper;
    private FrameLayout fl_neterror;
    private RelativeLayout rl_empty_message;
    private TextView tvTips;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_myrelay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            //表示图形（如果遮盖状况栏会怎么样）
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            //设置状态栏颜色
            getWindow().setStatusBarColor(Color.parseColor("#00ffffff"));
            // Replaces the flags set just above. Layout stays fullscreen, LAYOUT_STABLE is not
            // kept, and LIGHT_STATUS_BAR asks for dark status bar icons.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        initView();
        // Shown before the connectivity check; both branches of initNetwork dismiss it.
        loading = new LoadingNewDialog(this);
        if (loading != null) {
            loading.show();
        }
        //判断网络是否连接，因为首次进来没有本地存储数据，所以首次进来之前就必须检测有没有网络
        initNetwork();
        /*
          实现刷新
         */
        twRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Clears the rows, closes the refresh indicator at once and hides the end footer.
                // It then resets offSet so the request starts from the first entry.
                if (list != null) {
                    list.clear();
                }
                twRefresh.finishRefreshing();
                llLoadEmpty.setVisibility(View.GONE);
                offSet = 0;
                initDate();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Uses offSet unchanged, which is the number of rows already loaded.
                initDate();
            }
        });
    }

    private void initNetwork() {
        //判断网络是否连接，因为首次进来没有本地存储数据，所以首次进来之前就必须检测有没有网络
        boolean nertStats = NetworkUtil.isNetworkConnect(MyRelayActivity.this);
        // When offline, the error panel replaces the list and no request is sent.
        if (!nertStats) {
            fl_neterror.setVisibility(View.VISIBLE);
            re_mytoday.setVisibility(View.GONE);
            if (loading != null) {
                loading.dismiss();
            }
        } else {
            if (loading != null) {
                loading.dismiss();
            }
            initDate();
        }
    }

    private void initDate() {
        // offSet is converted to a string at call time, so this request uses the value current
        // when initDate runs.
        RetrofitUtils.getInstance().getMyprofitTurnFragment(new BaseObserver<BaseDataWrapperBean<MyprofitTurnsBean>>() {

            @Override
            protected void doOnError(String msg) {
                super.doOnError(msg);
                if (loading != null) {
                    loading.dismiss();
                }
                // Both indicators are closed on any error, whichever one was active.
                twRefresh.finishRefreshing();
                twRefresh.finishLoadmore();
                // Matched on the exact message text. Only this error, with no rows loaded, hides the
                // refresh layout and shows the empty panel; otherwise it just closes the indicators.
                if (TextUtils.equals("没有更多数据", msg) && (list == null || list.isEmpty())) {
                    rl_empty_message.setVisibility(View.VISIBLE);
                    twRefresh.setVisibility(View.GONE);
                }
            }

            @Override
            protected void doOnNext(BaseDataWrapperBean<MyprofitTurnsBean> myprofitTurnsBeanBaseDataWrapperBean) {
                super.doOnNext(myprofitTurnsBeanBaseDataWrapperBean);
                if (loading != null) {
                    loading.dismiss();
                }
                // Only load-more is closed here, because onRefresh already closed the refresh
                // indicator before requesting.
                twRefresh.finishLoadmore();
                MyprofitTurnsBean myprofitTurnsBean = myprofitTurnsBeanBaseDataWrapperBean.getData();
                tvMytodayMoney.setText(StringUtils2.twoDecimalPlaces(myprofitTurnsBean.getTotal()));
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Appends the batch to the same list each time; setDataList then receives that one
                // accumulated list.
                list.addAll(myprofitTurnsBean.getList());
                offSet = list.size();
                myRelayAdapter.setDataList(list);
                mWrapper.notifyDataSetChanged();
                // A batch of 10 or more keeps auto load-more on. A shorter batch turns load-more
                // off, and the end footer appears only if more than 10 rows are loaded in all:
                // batches of 10 and 3 show it, a single batch of 7 does not.
                if (myprofitTurnsBean.getList().size()>=10) {
                    twRefresh.setAutoLoadMore(true);
                    twRefresh.setEnableLoadmore(true);
                } else {
                        twRefresh.setAutoLoadMore(false);
                        twRefresh.setEnableLoadmore(false);
                    if (list.size() > 10) {
                        llLoadEmpty.setVisibility(View.VISIBLE);
                    }
                }
                // Set again on each successful batch. It passes preUserId as "address", title as
                // "title1", seriesId as "id" and type "all".
                myRelayAdapter.setOnItemClick(new MyRelayAdapter.OnItemClick() {
                    @Override
                    public void setOnClick(String preUserId, String seriesId,String title) {
                        Intent intent = new Intent(MyRelayActivity.this, MyprofitTurnActivity.class);
                        intent.putExtra("address", preUserId);
                        intent.putExtra("title1", title);
                        intent.putExtra("id", seriesId);
                        intent.putExtra("type","all");
                        startActivity(intent);
                    }
                });
            }
        }, String.valueOf(offSet));
    }

    private void initView() {
        ivMytodayBack = (ImageView) findViewById(R.id.iv_mytoday_back);
        tvMytodayMoney = (TextView) findViewById(R.id.tv_mytoday_money);
        re_mytoday = (RecyclerView) findViewById(R.id.re_RecyclerView);
        ivMytodayBack.setOnClickListener(this);
        tvMytodayMoney.setOnClickListener(this);
        // These views get this listener, but onClick acts only on the back icon.
        re_mytoday.setOnClickListener(this);
        twRefresh = (TwinklingRefreshLayout) findViewById(R.id.twrefresh);
        fl_neterror = (FrameLayout) findViewById(R.id.fl_neterror);
        rl_empty_message = (RelativeLayout) findViewById(R.id.rl_empty_message);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        re_mytoday.setLayoutManager(linearLayoutManager);
        list = new ArrayList<>();
        myRelayAdapter = new MyRelayAdapter(mContext);
        // The footer is inflated without a parent. llLoadEmpty lives inside it and is toggled by
        // refresh and by doOnNext.
        View viewScroll = View.inflate(mContext, R.layout.footer_scroll_bottom, null);
        llLoadEmpty = (RelativeLayout) viewScroll.findViewById(R.id.ll_load_empty);

        mWrapper = new HeaderAndFooterWrapper<>(myRelayAdapter);
        mWrapper.addFootView(viewScroll);
        re_mytoday.setAdapter(mWrapper);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_mytoday_back) {
            finish();
        }

    }
}
