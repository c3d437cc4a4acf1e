/*
 * Shows a pull-to-refresh, paged list of profit records for one of five categories, picked in
 * initView by matching the "Title_name" intent extra against five fixed titles; title is never
 * reassigned, so every refresh, load-more or retry goes to the same loader. Each loader sends the
 * "TOKEN" preference and the current offset through an injected use case, branches on the
 * response's "code" field, and on success builds a new adapter (refresh) or hands the page to the
 * existing one (load-more). The loaders share offset, the loading dialog and the list's load-more
 * switch, and initView must run after the Dagger injection in onCreate.
 */
package com.obbero.mine.fragment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.mine.AgentProfitUserCase;
import com.obbero.base.base.domain.usercase.mine.NoCourseDataUserCase;
import com.obbero.base.base.domain.usercase.mine.NoPingTaiUserCase;
import com.obbero.base.base.domain.usercase.mine.NoTreeaceDataUserCase;
import com.obbero.base.base.domain.usercase.mine.SeriesListUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.dialog.LoadingNewDialog;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.MyprofitDistributionListAdapter;
import com.obbero.mine.fragment.adapter.ProfitAdapter;
import com.obbero.mine.fragment.adapter.SendProfitAdapter;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.bean.ProfitBean;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.obbero.live.utils.widget.XListView;

import dagger.Lazy;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements XListView.IXListViewListener so the list's pull-down calls onRefresh and pull-up
 * calls onLoadMore; both post a delayed request and then stop the list's header and footer through
 * onLoad.
 */
public class MyRoomProfitActivity extends BaseActivity implements XListView.IXListViewListener {

    private XListView xlv_total_list;
    private ImageView iv_profit_back;
    private PreferencesUtil sp;
    private Handler mHandler;
    /**
     * Boxed guard that blocks a second refresh while one is still waiting in the handler; it must
     * be assigned in onCreate before any gesture, because unboxing a null in onRefresh would throw
     * NullPointerException.
     */
    private Boolean onRefreshFlag;
    /**
     * Same kind of guard for load-more; the posted runnable reopens it once its request has been
     * dispatched.
     */
    private Boolean onLoadMoreFlag;
    private TextView tv_total_money;
    private TextView tv_profit_title;
    /**
     * Read once from the intent and never reassigned, so it decides which loader every refresh,
     * load-more and retry tap calls.
     */
    private String title;
    /**
     * Shared by the agent, platform and course loaders; because the title is fixed, only one of
     * them ever runs in a given activity, so they never replace each other's adapter.
     */
    private ProfitAdapter adapter;
    // kept across requests so that load-more can append to the list built on refresh
    private MyprofitDistributionListAdapter distributionAdapter;


    /**
     * Each use case is wrapped in Lazy, so it is created on its first get() call; only the loader
     * that matches the title calls get(), and the other four are never built.
     */
    @Inject
    Lazy<NoCourseDataUserCase> noCourseDataUserCase;
    @Inject
    Lazy<SeriesListUserCase> seriesListUserCase;
    @Inject
    Lazy<NoTreeaceDataUserCase> noTreeaceDataUserCase;
    @Inject
    Lazy<NoPingTaiUserCase> noPingTaiUserCase;
    @Inject
    Lazy<AgentProfitUserCase> agentProfitUserCase;
    /**
     * Adapter used only by getSendData; like the others it is replaced on every refresh and reused
     * on load-more.
     */
    private SendProfitAdapter sendAdapter;
    /**
     * Shown in initView and again by the retry listener; each loader dismisses it in both onNext
     * and onError, whichever arrives.
     */
    private LoadingNewDialog loading;
    /**
     * Network-error overlay; the loaders show it in place of ll_all when a request fails, and
     * tapping it runs the retry listener below.
     */
    private FrameLayout fl_neterror;
    private TextView iv_empty_message;
    private LinearLayout ll_all;
    private String sId;

    /**
     * Number of records loaded so far, sent as the paging parameter. Example: a refresh returning
     * 10 records sets it to 10; the next load-more asks for offset 10 and, if 4 come back, it
     * becomes 14. onRefresh and the retry listener reset it to 0 first.
     */
    int offset = 0;
    /**
     * Layout for this screen; every id looked up in initView must exist in it, since findViewById
     * returns null for a missing id and the next call on that view would throw.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_room_profit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before initView, because initView already starts a request that
        // calls get() on one of the injected Lazy fields; in the other order that field would
        // still be null.
        getDaggerInstance().inject(this);
        // Both guards start open so the very first pull gesture in either direction is accepted.
        onLoadMoreFlag = onRefreshFlag = true;

        initView();
    }

    private void initView() {
        // Preferences wrapper read by every loader for the "TOKEN" value sent with each request.
        sp = new PreferencesUtil(this);
        // Created on the main thread, so the runnables posted from onRefresh and onLoadMore run on
        // the UI thread and may update views directly.
        mHandler = new Handler();
        Intent intent = getIntent();
        title = intent.getStringExtra("Title_name");
        // Header total; getDoubleExtra falls back to 0 when the extra is missing, which the header
        // then shows as "0.0" through string concatenation.
        Double money = intent.getDoubleExtra("TATOL_MONEY", 0);
        fl_neterror = (FrameLayout) findViewById(R.id.fl_neterror);
        iv_empty_message = (TextView) findViewById(R.id.iv_empty_message);
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        fl_neterror.setOnClickListener(listener);
        tv_profit_title = (TextView) findViewById(R.id.tv_profit_title);
        iv_profit_back = (ImageView) findViewById(R.id.iv_profit_back);
        tv_total_money = (TextView) findViewById(R.id.tv_total_money);
        xlv_total_list = (XListView) findViewById(R.id.xlv_total_list);
        // Registers this activity for the pull gestures; both directions start enabled, and the
        // loaders switch load-more off once a short or empty page arrives.
        xlv_total_list.setXListViewListener(this);
        xlv_total_list.setPullRefreshEnable(true);
        xlv_total_list.setPullLoadEnable(true);
        xlv_total_list.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        iv_profit_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shown before the first request is sent; the loader's onNext or onError callback is what
        // dismisses it.
        loading = new LoadingNewDialog(this);
        if (loading != null) {
            loading.show();
        }

        // Guards against a missing or empty title; for a null title "".equals(null) is false, so
        // it is the second test that skips the block. When skipped, no request starts and the
        // header keeps the texts from the layout.
        if (!"".equals(title) && title != null) {
            tv_total_money.setText(money + "");
            tv_profit_title.setText(title);
            // Each title maps to one loader plus a status string that the loader passes to its
            // adapter; a title matching none of the five starts no request.
            if (title.equals("分销收益")) {
                getCourseData(offset, true, "fenxiao");
            } else if (title.equals("课程收益")) {
                getTerraceData(offset, true, "kecheng");
            } else if (title.equals("平台收益")) {
                getTistbtData(offset, true, "pingtai");
            } else if (title.equals("代理收益")) {
                getAgentData(offset, true, "daili");
            } else if (title.equals("打赏收益")) {
                getSendData(offset, true, "dashang");
            }
        }
    }

    /**
     * 打赏收益
     */
    private void getSendData(int i, final Boolean refresh, final String status) {
        // Sends the stored token and the offset, converted to text, through seriesListUserCase;
        // execute takes the subscriber whose callbacks below update the list.
        seriesListUserCase.get().fill(sp.gPrefStringValue("TOKEN"), String.valueOf(i))
                .execute(new PerSubscriber<ResponseBody>(this) {


                    @Override
                    public void onNext(ResponseBody body) {
                        super.onNext(body);
                        if (loading != null) {
                            loading.dismiss();
                        }
                        // Any reply means the request got through, so the error overlay is hidden
                        // and the content shown before the body is parsed.
                        fl_neterror.setVisibility(View.GONE);
                        ll_all.setVisibility(View.VISIBLE);
                        try {
                            // ResponseBody.string() reads the whole body into memory and can be
                            // consumed only once; a read failure goes to the IOException branch,
                            // which only prints the trace.
                            String result = body.string();
                            ProfitBean bean;
                            Log.e("打赏收益数据", result);
                            JSONObject object = new JSONObject(result);
                            String code = object.getString("code");
                            // "000000" is the only code that leads to parsing the record list; the
                            // codes handled below change list state or navigation without reading
                            // data.
                            if (code.equals("000000")) {
                                bean = JsonUtilChain.json2Bean(result, ProfitBean.class);
                                List<ProfitBean.DataBean> data = bean.data;
                                if (data != null) {
                                    // On refresh a new adapter replaces the previous one, and
                                    // offset is set to this first page's size instead of being
                                    // added to.
                                    if (refresh) {
                                        offset = data.size();
                                        sendAdapter = new SendProfitAdapter(MyRoomProfitActivity.this, status);
                                        if (data.size() > 0) {
                                            sendAdapter.setDataList(data);
                                            xlv_total_list.setAdapter(sendAdapter);
                                            // A page of fewer than 10 records is treated as the
                                            // last, so load-more is switched off; exactly 10
                                            // leaves it on because more may follow.
                                            if (data.size() < 10) {
                                                xlv_total_list.setPullLoadEnable(false);
                                                xlv_total_list.setFooterDividersEnabled(false);
                                            } else {
                                                xlv_total_list.setPullLoadEnable(true);
                                                xlv_total_list.setFooterDividersEnabled(true);
                                            }
                                        } else { //这次加载的数据为0
                                            // An empty first page hides the list and shows the
                                            // empty message; the new adapter is created but never
                                            // attached to the list.
                                            xlv_total_list.setPullLoadEnable(false);
                                            xlv_total_list.setFooterDividersEnabled(false);
                                            xlv_total_list.setVisibility(View.GONE);
                                            iv_empty_message.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // On load-more the page goes to the adapter built by the
                                        // last refresh; offset only advances when that adapter
                                        // exists, so the next request does not skip records that
                                        // were never shown.
                                        if (data.size() != 0) {
                                            if (sendAdapter != null) {
                                                offset += data.size();
                                                sendAdapter.setDataList(data);
                                            }
                                        } else {
                                            xlv_total_list.setPullLoadEnable(false);
                                            xlv_total_list.setFooterDividersEnabled(false);
                                            // An empty load-more page switches pull-up off and
                                            // shows a short toast instead of changing the list.
                                            ToastUitl.showShort("已经见底啦~_~");
                                        }
                                    }
                                    // Applies to both modes after the branch above: for example a
                                    // load-more returning 4 records advances offset by 4 and then
                                    // load-more is switched off here.
                                    if (data.size() < 10) {
                                        xlv_total_list.setPullLoadEnable(false);
                                        xlv_total_list.setFooterDividersEnabled(false);
                                    }
                                    // Null if a load-more reply arrives before any refresh has
                                    // built this adapter; the list is then left as it is.
                                    if (sendAdapter != null) {
                                        sendAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else if (code.equals("000110")) {
                                // This code switches load-more off in either mode, but only a
                                // refresh swaps the list for the empty message, so records already
                                // shown stay put during load-more.
                                xlv_total_list.setPullLoadEnable(false);
                                xlv_total_list.setFooterDividersEnabled(false);
                                if (refresh) {
                                    xlv_total_list.setVisibility(View.GONE);
                                    iv_empty_message.setVisibility(View.VISIBLE);
                                }
                            } else if (code.equals("000101")) {
                                // This code hands control to MineNavigate.mine2Login and leaves
                                // the list unchanged.
                                MineNavigate.mine2Login(MyRoomProfitActivity.this);
                            } else if (code.equals("100019")) {
                                // Only switches load-more off; unlike "000110" it never replaces
                                // the list with the empty message.
                                xlv_total_list.setPullLoadEnable(false);
                                xlv_total_list.setFooterDividersEnabled(false);
                            } else {
                                // Any other code shows the server's "message" field; if that field
                                // is absent, getString throws and the JSONException branch only
                                // prints the trace.
                                ToastUitl.showShort(object.getString("message"));
                            }

                        } catch (IOException e) {
                            // After a read or parse failure the dialog is already dismissed and
                            // the content visible, so the screen simply keeps what it showed
                            // before.
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (loading != null) {
                            loading.dismiss();
                        }
                        // On failure the content is hidden behind the network-error overlay, whose
                        // tap listener retries from offset 0.
                        fl_neterror.setVisibility(View.VISIBLE);
                        ll_all.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });

    }

    /**
     * 代理收益
     */
    private void getAgentData(int i, final Boolean refresh, final String status) {
        // Same request and reply handling as getSendData, but through agentProfitUserCase and the
        // shared ProfitAdapter field.
        agentProfitUserCase.get().fill(sp.gPrefStringValue("TOKEN"), String.valueOf(i))
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody body) {
                        super.onNext(body);
                        if (loading != null) {
                            loading.dismiss();
                        }
                        fl_neterror.setVisibility(View.GONE);
                        ll_all.setVisibility(View.VISIBLE);
                        try {
                            // The raw body is logged before parsing, so a reply that fails to
                            // parse can still be inspected in the log.
                            String result = body.string();
                            ProfitBean bean;
                            Log.e("代理收益数据", result);
                            JSONObject object = new JSONObject(result);
                            String code = object.getString("code");
                            // Codes are compared as strings, so a numeric "code" in the JSON still
                            // matches here because getString converts it to text.
                            if (code.equals("000000")) {
                                bean = JsonUtilChain.json2Bean(result, ProfitBean.class);
                                List<ProfitBean.DataBean> data = bean.data;
                                if (data != null) {
                                    if (refresh) {
                                        offset = data.size();
                                        // The status string tells this ProfitAdapter which
                                        // category it displays; the platform and course loaders
                                        // create the same adapter type with their own status.
                                        adapter = new ProfitAdapter(MyRoomProfitActivity.this, status);
                                        if (data.size() > 0) {
                                            adapter.setDataList(data);
                                            xlv_total_list.setAdapter(adapter);
                                            // With 10 records load-more stays on; with 9 it goes
                                            // off and the footer dividers are hidden along with
                                            // it.
                                            if (data.size() < 10) {
                                                xlv_total_list.setPullLoadEnable(false);
                                                xlv_total_list.setFooterDividersEnabled(false);
                                            } else {
                                                xlv_total_list.setPullLoadEnable(true);
                                                xlv_total_list.setFooterDividersEnabled(true);
                                            }
                                        } else { //这次加载的数据为0
                                            // Empty first page: the list view is set to GONE, so
                                            // later successful pages still need it visible to be
                                            // seen.
                                            xlv_total_list.setPullLoadEnable(false);
                                            xlv_total_list.setFooterDividersEnabled(false);
                                            xlv_total_list.setVisibility(View.GONE);
                                            iv_empty_message.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // Load-more with records: offset grows by the page size
                                        // only after confirming the adapter built by the refresh
                                        // exists.
                                        if (data.size() != 0) {
                                            if (adapter != null) {
                                                offset += data.size();
                                                adapter.setDataList(data);
                                            }
                                        } else {
                                            xlv_total_list.setPullLoadEnable(false);
                                            xlv_total_list.setFooterDividersEnabled(false);
                                            ToastUitl.showShort("已经见底啦~_~");
                                        }
                                    }
                                    // Runs again after the refresh branch, so a short first page
                                    // reaches the same disabled state through both checks.
                                    if (data.size() < 10) {
                                        xlv_total_list.setPullLoadEnable(false);
                                        xlv_total_list.setFooterDividersEnabled(false);
                                    }

                                    // notifyDataSetChanged makes the list redraw from the
                                    // adapter's current data after a refresh or an appended page.
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else if (code.equals("000101")) {
                                // In this loader the login code is checked before "000110"; the
                                // codes are distinct, so the order of these branches does not
                                // change the result.
                                MineNavigate.mine2Login(MyRoomProfitActivity.this);
                            } else if (code.equals("000110")) {
                                // No-record reply: load-more is switched off, and on refresh the
                                // empty message replaces the list.
                                xlv_total_list.setPullLoadEnable(false);
                                xlv_total_list.setFooterDividersEnabled(false);
                                if (refresh) {
                                    xlv_total_list.setVisibility(View.GONE);
                                    iv_empty_message.setVisibility(View.VISIBLE);
                                }
                            } else if (code.equals("100019")) {
                                xlv_total_list.setPullLoadEnable(false);
                                xlv_total_list.setFooterDividersEnabled(false);
                            } else {
                                // Unknown codes only produce a toast of the server message; the
                                // list and its load-more state stay as they were.
                                ToastUitl.showShort(object.getString("message"));
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (loading != null) {
                            loading.dismiss();
                        }
                        // The network-error overlay replaces the whole content area; tapping it
                        // shows the dialog again and re-requests the first page.
                        fl_neterror.setVisibility(View.VISIBLE);
                        ll_all.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });

    }

    /**
     * 平台收益
     */
    private void getTistbtData(int i, final Boolean refresh, final String status) {
        // Same request and reply handling as the other loaders, through noPingTaiUserCase with the
        // "pingtai" status.
        noPingTaiUserCase.get().fill(sp.gPrefStringValue("TOKEN"), String.valueOf(i))
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody body) {
                        super.onNext(body);
                        if (loading != null) {
                            loading.dismiss();
                        }
                        // Hidden on every reply, so a successful retry after an earlier failure
                        // brings the content back.
                        fl_neterror.setVisibility(View.GONE);
                        ll_all.setVisibility(View.VISIBLE);
                        try {
                            String result = body.string();
                            ProfitBean bean;
                            Log.e("平台收益数据", result);
                            JSONObject object = new JSONObject(result);
                            String code = object.getString("code");
                            if (code.equals("000000")) {
                                // JsonUtilChain maps the full body onto ProfitBean; only its data
                                // list is used, and a null list skips every list update below.
                                bean = JsonUtilChain.json2Bean(result, ProfitBean.class);
                                List<ProfitBean.DataBean> data = bean.data;
                                if (data != null) {
                                    if (refresh) {
                                        offset = data.size();
                                        // A fresh ProfitAdapter on each refresh means the records
                                        // loaded by earlier pages are dropped together with the
                                        // old adapter.
                                        adapter = new ProfitAdapter(MyRoomProfitActivity.this, status);
                                        if (data.size() > 0) {
                                            adapter.setDataList(data);
                                            xlv_total_list.setAdapter(adapter);
                                            if (data.size() < 10) {
                                                xlv_total_list.setPullLoadEnable(false);
                                                xlv_total_list.setFooterDividersEnabled(false);
                                            } else {
                                                xlv_total_list.setPullLoadEnable(true);
                                                xlv_total_list.setFooterDividersEnabled(true);
                                            }
                                        } else { //这次加载的数据为0
                                            xlv_total_list.setPullLoadEnable(false);
                                            xlv_total_list.setFooterDividersEnabled(false);
                                            xlv_total_list.setVisibility(View.GONE);
                                            iv_empty_message.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // An empty load-more page leaves offset unchanged, so a
                                        // later pull would ask for the same position again if
                                        // load-more were re-enabled.
                                        if (data.size() != 0) {
                                            if (adapter != null) {
                                                offset += data.size();
                                                adapter.setDataList(data);
                                            }
                                        } else {
                                            xlv_total_list.setPullLoadEnable(false);
                                            xlv_total_list.setFooterDividersEnabled(false);
                                            ToastUitl.showShort("已经见底啦~_~");
                                        }
                                    }
                                    // Final short-page check shared by both modes; the list's
                                    // footer stays hidden from here until the next refresh
                                    // re-enables it.
                                    if (data.size() < 10) {
                                        xlv_total_list.setPullLoadEnable(false);
                                        xlv_total_list.setFooterDividersEnabled(false);
                                    }

                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else if (code.equals("000101")) {
                                MineNavigate.mine2Login(MyRoomProfitActivity.this);
                            } else if (code.equals("100019")) {
                                // "100019" only switches load-more off, leaving both the current
                                // records and the empty message as they are.
                                xlv_total_list.setPullLoadEnable(false);
                                xlv_total_list.setFooterDividersEnabled(false);
                            } else if (code.equals("000110")) {
                                // Here "000110" is checked after "100019"; the codes are distinct,
                                // so this order gives the same result as in the other loaders.
                                xlv_total_list.setPullLoadEnable(false);
                                xlv_total_list.setFooterDividersEnabled(false);
                                if (refresh) {
                                    xlv_total_list.setVisibility(View.GONE);
                                    iv_empty_message.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Falls back to the server's message text for any code not listed
                                // above.
                                ToastUitl.showShort(object.getString("message"));
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (loading != null) {
                            loading.dismiss();
                        }
                        // Failed request: the content area goes away and the retry overlay takes
                        // its place.
                        fl_neterror.setVisibility(View.VISIBLE);
                        ll_all.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    /**
     * 课程收益
     */
    private void getTerraceData(int i, final Boolean refresh, final String status) {
        // Same request and reply handling again, through noTreeaceDataUserCase with the "kecheng"
        // status.
        noTreeaceDataUserCase.get().fill(sp.gPrefStringValue("TOKEN"), String.valueOf(i))
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody body) {
                        super.onNext(body);
                        if (loading != null) {
                            loading.dismiss();
                        }
                        fl_neterror.setVisibility(View.GONE);
                        ll_all.setVisibility(View.VISIBLE);
                        try {
                            String result = body.string();
                            ProfitBean bean;
                            // Logged under its own tag so this loader's replies can be told apart
                            // from the others in the log.
                            Log.e("直播间数据", result);
                            JSONObject object = new JSONObject(result);
                            String code = object.getString("code");
                            if (code.equals("000000")) {
                                bean = JsonUtilChain.json2Bean(result, ProfitBean.class);
                                List<ProfitBean.DataBean> data = bean.data;
                                if (data != null) {
                                    if (refresh) {
                                        // First page resets offset to its size; for example 6
                                        // records give offset 6, and the short-page check then
                                        // turns load-more off.
                                        offset = data.size();
                                        adapter = new ProfitAdapter(MyRoomProfitActivity.this, status);
                                        if (data.size() > 0) {
                                            adapter.setDataList(data);
                                            xlv_total_list.setAdapter(adapter);
                                            if (data.size() < 10) {
                                                xlv_total_list.setPullLoadEnable(false);
                                                xlv_total_list.setFooterDividersEnabled(false);
                                            } else {
                                                xlv_total_list.setPullLoadEnable(true);
                                                xlv_total_list.setFooterDividersEnabled(true);
                                            }
                                        } else { //这次加载的数据为0
                                            xlv_total_list.setPullLoadEnable(false);
                                            xlv_total_list.setFooterDividersEnabled(false);
                                            // The list is hidden rather than left showing an empty
                                            // adapter, and the empty message appears in its place.
                                            xlv_total_list.setVisibility(View.GONE);
                                            iv_empty_message.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (data.size() != 0) {
                                            // Without an adapter from an earlier refresh the page
                                            // is dropped and offset stays unchanged.
                                            if (adapter != null) {
                                                offset += data.size();
                                                adapter.setDataList(data);
                                            }

                                        } else {
                                            xlv_total_list.setPullLoadEnable(false);
                                            xlv_total_list.setFooterDividersEnabled(false);
                                            ToastUitl.showShort("已经见底啦~_~");
                                        }
                                    }
                                    // Fewer than 10 records from either mode ends paging for this
                                    // list until the next refresh.
                                    if (data.size() < 10) {
                                        xlv_total_list.setPullLoadEnable(false);
                                        xlv_total_list.setFooterDividersEnabled(false);
                                    }

                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else if (code.equals("000101")) {
                                MineNavigate.mine2Login(MyRoomProfitActivity.this);
                            } else if (code.equals("100019")) {
                                xlv_total_list.setPullLoadEnable(false);
                                xlv_total_list.setFooterDividersEnabled(false);
                            } else if (code.equals("000110")) {
                                // No-record code: load-more goes off in both modes, and only a
                                // refresh shows the empty message.
                                xlv_total_list.setPullLoadEnable(false);
                                xlv_total_list.setFooterDividersEnabled(false);
                                if (refresh) {
                                    xlv_total_list.setVisibility(View.GONE);
                                    iv_empty_message.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Any other code surfaces the server's message to the user without
                                // touching the list.
                                ToastUitl.showShort(object.getString("message"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (loading != null) {
                            loading.dismiss();
                        }
                        // Same failure handling as the other three ProfitAdapter-based and tip
                        // loaders: overlay shown, content hidden.
                        fl_neterror.setVisibility(View.VISIBLE);
                        ll_all.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });

    }

    @Override
    public void onRefresh() {
        // The guard drops extra pull-downs while a refresh is waiting the 2000 ms delay; it
        // reopens inside the runnable, not when the reply arrives.
        if (onRefreshFlag) {
            onRefreshFlag = false;
            // Reset before posting; the runnable reads the field when it runs, so the request is
            // always made from the first page.
            offset = 0;
            // Each branch passes true, so the reply is handled as a first page and builds a new
            // adapter.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (title.equals("分销收益")) {
                        getCourseData(offset, true, "fenxiao");
                    } else if (title.equals("课程收益")) {
                        getTerraceData(offset, true, "kecheng");
                    } else if (title.equals("平台收益")) {
                        getTistbtData(offset, true, "pingtai");
                    } else if (title.equals("代理收益")) {
                        getAgentData(offset, true, "daili");
                    } else if (title.equals("打赏收益")) {
                        getSendData(offset, true, "dashang");
                    }
                    // Reopened right after the request is sent, before its reply arrives, so
                    // another pull-down is possible once the delay has passed.
                    onRefreshFlag = true;
                    // Stops the pull animation as soon as the request is dispatched; the list
                    // content updates later when the reply is handled.
                    onLoad();
                }
            }, 2000);
        }
    }

    /**
     * Tapping the network-error view shows the loading dialog again and reloads in refresh mode,
     * from the first page.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shown again because a retry replaces the whole screen state, and the loader's
            // callback dismisses it when the reply or failure comes back.
            if (loading != null) {
                loading.show();
            }
            offset = 0;
            // Same title-to-loader mapping as in initView, always in refresh mode.
            if (title.equals("分销收益")) {
                getCourseData(offset, true, "fenxiao");
            } else if (title.equals("课程收益")) {
                getTerraceData(offset, true, "kecheng");
            } else if (title.equals("平台收益")) {
                getTistbtData(offset, true, "pingtai");
            } else if (title.equals("代理收益")) {
                getAgentData(offset, true, "daili");
            } else if (title.equals("打赏收益")) {
                getSendData(offset, true, "dashang");
            }

        }
    };

    /**
     * 分销数据
     */
    private void getCourseData(int i, final Boolean refresh, final String status) {
        // Request for the distribution list through noCourseDataUserCase; unlike the other loaders
        // it uses MyprofitDistributionListAdapter and a different failure path.
        noCourseDataUserCase.get().fill(sp.gPrefStringValue("TOKEN"), String.valueOf(i))
                .execute(new PerSubscriber<ResponseBody>(this) {

                    @Override
                    public void onNext(ResponseBody body) {
                        super.onNext(body);
                        if (loading != null) {
                            loading.dismiss();
                        }
                        fl_neterror.setVisibility(View.GONE);
                        ll_all.setVisibility(View.VISIBLE);
                        try {
                            String result = body.string();
                            ProfitBean bean;
                            Log.e("分销数据", result);
                            JSONObject object = new JSONObject(result);
                            String code = object.getString("code");
                            if (code.equals("000000")) {
                                bean = JsonUtilChain.json2Bean(result, ProfitBean.class);
                                List<ProfitBean.DataBean> data = bean.data;
                                if (data != null) {
                                    if (refresh) {
                                        offset = data.size();
                                        // The distribution adapter is built without a status
                                        // string, since this loader has its own adapter type.
                                        distributionAdapter = new MyprofitDistributionListAdapter(MyRoomProfitActivity.this);
                                        if (data.size() > 0) {
                                            distributionAdapter.setDataList(data);
                                            xlv_total_list.setAdapter(distributionAdapter);
                                            // The adapter reports an item ID through this
                                            // callback, and the callback stores it in sId.
                                            distributionAdapter.setGetItemListID(new MyprofitDistributionListAdapter.OnGetItemListID() {
                                                @Override
                                                public void setGetItemListID(String ID) {
                                                    sId = ID;
                                                }
                                            });
                                            xlv_total_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                                }
                                            });
                                            // Same 10-record rule as the other loaders: exactly 10
                                            // keeps load-more on, fewer turns it off.
                                            if (data.size() < 10) {
                                                xlv_total_list.setPullLoadEnable(false);
                                                xlv_total_list.setFooterDividersEnabled(false);
                                            } else {
                                                xlv_total_list.setPullLoadEnable(true);
                                                xlv_total_list.setFooterDividersEnabled(true);
                                            }
                                        } else { //这次加载的数据为0
                                            xlv_total_list.setPullLoadEnable(false);
                                            xlv_total_list.setFooterDividersEnabled(false);
                                            xlv_total_list.setVisibility(View.GONE);
                                            iv_empty_message.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // Load-more pages go to the adapter kept in
                                        // distributionAdapter; offset advances only when that
                                        // adapter exists.
                                        if (data.size() != 0) {
                                            if (distributionAdapter != null) {
                                                offset += data.size();
                                                distributionAdapter.setDataList(data);
                                            }
                                        } else {
                                            xlv_total_list.setPullLoadEnable(false);
                                            xlv_total_list.setFooterDividersEnabled(false);
                                            ToastUitl.showShort("已经见底啦~_~");
                                        }
                                    }
                                    // Short-page check for both modes; after it, the adapter is
                                    // told to redraw.
                                    if (data.size() < 10) {
                                        xlv_total_list.setPullLoadEnable(false);
                                        xlv_total_list.setFooterDividersEnabled(false);
                                    }
                                    if (distributionAdapter != null) {
                                        distributionAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else if (code.equals("000110")) {
                                // No-record code: load-more off, and on refresh the empty message
                                // replaces the list.
                                xlv_total_list.setPullLoadEnable(false);
                                xlv_total_list.setFooterDividersEnabled(false);
                                if (refresh) {
                                    xlv_total_list.setVisibility(View.GONE);
                                    iv_empty_message.setVisibility(View.VISIBLE);
                                }
                            } else if (code.equals("000101")) {
                                MineNavigate.mine2Login(MyRoomProfitActivity.this);
                            } else if (code.equals("100019")) {
                                xlv_total_list.setPullLoadEnable(false);
                                xlv_total_list.setFooterDividersEnabled(false);
                            } else {
                                ToastUitl.showShort(object.getString("message"));
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (loading != null) {
                            loading.dismiss();
                        }
                        // Unlike the other loaders, a failure first hides both the overlay and the
                        // content and shows the empty message, then lets initNetwork choose what
                        // to show.
                        fl_neterror.setVisibility(View.GONE);
                        ll_all.setVisibility(View.GONE);
                        iv_empty_message.setVisibility(View.VISIBLE);
                        // Decides between content and error overlay from current connectivity
                        // rather than from the failed request itself.
                        initNetwork();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });

    }

    /**
     * Shows the content area when NetworkUtil reports a connection and the error overlay
     * otherwise, so a failure while online still leaves the content area visible.
     */
    private void initNetwork() {
        if (NetworkUtil.isNetworkConnect(MyRoomProfitActivity.this)) {
            ll_all.setVisibility(View.VISIBLE);
            fl_neterror.setVisibility(View.GONE);
        } else {
            ll_all.setVisibility(View.GONE);
            fl_neterror.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onLoadMore() {
        // The guard drops extra pull-ups during the 1000 ms delay; offset is not reset, so the
        // request continues from the records already loaded.
        if (onLoadMoreFlag) {
            onLoadMoreFlag = false;
            // The runnable reads offset when it runs, so it uses the value left by the latest
            // reply handled before then.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each branch passes false, so the reply is handed to the existing adapter
                    // instead of building a new one.
                    if (title.equals("分销收益")) {
                        getCourseData(offset, false, "fenxiao");
                    } else if (title.equals("课程收益")) {
                        getTerraceData(offset, false, "kecheng");
                    } else if (title.equals("平台收益")) {
                        getTistbtData(offset, false, "pingtai");
                    } else if (title.equals("代理收益")) {
                        getAgentData(offset, false, "daili");
                    } else if (title.equals("打赏收益")) {
                        getSendData(offset, false, "dashang");
                    }
                    // Reopened as soon as the request is dispatched, not when its reply arrives.
                    onLoadMoreFlag = true;
                    Log.e("上拉的数据", "");
                    // Stops the pull-up animation immediately after dispatching; the appended
                    // records appear when the reply is handled.
                    onLoad();
                }
            }, 1000);
        }
    }

    /**
     * Ends both the refresh header and the load-more footer, whichever is running, and stamps the
     * header with the current time.
     */
    private void onLoad() {
        xlv_total_list.stopRefresh();
        xlv_total_list.stopLoadMore();
        // Formats the current local time as year-month-day and 24-hour clock with seconds for the
        // list header's last-refresh label.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String time = format.format(date);
        xlv_total_list.setRefreshTime(time);
    }
}
