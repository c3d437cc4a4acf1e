/*
 * Shows the recharge packages the server returns in a three-column grid and runs a WeChat payment
 * for the chosen one. Loading starts in onCreate through loadData, which fills the shared list,
 * picks the first package by default and keeps itemName and itemId current as the adapter reports
 * taps. Tapping tv_keep_setting opens a confirm dialog whose confirm posts itemId on the default
 * EventBus. rechargeEvent receives that post and calls loadPayData, which asks the server for
 * payment parameters and hands them to the WeChat API. The result comes back as a WXPayResult
 * event in wxResult, so the activity must stay registered on the bus between onCreate and
 * onDestroy.
 */
package com.obbero.mine.fragment.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.mine.WXPayUserCase;
import com.obbero.base.base.domain.usercase.mine.WalletDetileUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.WXPayResult;
import com.obbero.core.bean.WalletRechargeBean;
import com.obbero.core.dialog.GeneralDialog;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.WalletRechargedadapter;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.obbero.live.utils.widget.XListView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import dagger.Lazy;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户充值页面
 */

public class RechargeActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener {
    /**
     * Wrapped in Lazy, so the use case is only resolved on the first get(); loadData calls get()
     * on every load.
     */
    @Inject
    Lazy<WalletDetileUserCase> walletDetileUserCase;

    /**
     * Resolved on the first get() inside loadPayData, so nothing is built until a payment is
     * confirmed.
     */
    @Inject
    Lazy<WXPayUserCase> wXPayUserCase;

    private RecyclerView ll_wallet_recharge;
    private ImageView iv_recharge_back;
    private TextView tv_keep_setting;
    private WalletRechargedadapter walletRechargedapter;
    /**
     * Offset of loaded items: set to the list size after a refresh, raised by each non-empty
     * load-more, and passed to loadData by onLoadMore.
     */
    private int pageNumber = 0;
    private FrameLayout fl_neterror;
    private TextView tv_reload;
    private LinearLayout ll_recharge_all;
    /**
     * Set to false while a delayed refresh is queued, so repeated onRefresh calls within the 2000
     * ms wait post no second Runnable.
     */
    private Boolean onRefreshFlag = true;
    /**
     * The same guard as onRefreshFlag, used for onLoadMore.
     */
    private Boolean onLoadMoreFlag = true;
    private Handler mHandler;
    private PreferencesUtil sp;
    private ProgressDialog pd;
    /**
     * Data of the latest successful response, shared with the adapter created on refresh.
     */
    private List<WalletRechargeBean.DataBean> list;
    private IWXAPI api;
    /**
     * Dialog prompt and package id for the current choice: set to the first item on load, replaced
     * by the adapter callback, and read in onClick; both stay null until a non-empty list arrives.
     */
    String itemName = null,itemId = null;
    private WalletRechargeBean.DataBean bean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, since initView calls loadData, which reads
        // walletDetileUserCase.
        getDaggerInstance().inject(this);
        // Registration lets the three @Subscribe methods receive posts; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        // The API object must be created and registered before loadPayData calls isWXAppInstalled
        // or sendReq.
        api = WXAPIFactory.createWXAPI(RechargeActivity.this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        initView();
    }


    private void initView() {
        String moneys= getIntent ().getStringExtra ( "moneys" );
        mHandler = new Handler();
        sp = new PreferencesUtil(this);
        pd = new ProgressDialog(this);
        pd.setMessage("正在加载...");
        pd.setCancelable(false);
        fl_neterror = (FrameLayout) findViewById(R.id.fl_neterror);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        fl_neterror.setOnClickListener(listener);
        ll_recharge_all = (LinearLayout) findViewById(R.id.ll_recharge_all);
        iv_recharge_back = (ImageView) findViewById(R.id.iv_recharge_back);
        tv_keep_setting = (TextView) findViewById(R.id.tv_keep_setting);
        tv_keep_setting.setOnClickListener(this);
        ll_wallet_recharge = (RecyclerView) findViewById(R.id.ll_wallet_recharge);

        TextView mouny= (TextView)findViewById ( R.id.mouny );
        // The "moneys" extra is optional; without it the text view keeps its layout text.
        if(moneys!=null){
            mouny.setText ( moneys );
        }


        //设置RecyclerView管理器
        GridLayoutManager layoutManager = new GridLayoutManager(RechargeActivity.this, 3);
        ll_wallet_recharge.setLayoutManager(layoutManager);
        ll_wallet_recharge.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        iv_recharge_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeActivity.this.finish();
            }
        });
        // The first load counts as a refresh, because only the refresh path creates the adapter.
        loadData(pageNumber, true);
    }

    /**
     * Receives every String posted on the default bus, including the itemId posted from the
     * confirm dialog, and starts payment for it.
     */
    @Subscribe
    public void rechargeEvent(String itemId) {
        loadPayData(itemId);
    }

    /**
     * Any Boolean posted on the default bus reaches this; only true closes the page.
     */
    @Subscribe
    public void finishThis(Boolean isFinishs) {
        if (isFinishs) {
            finish();
        }
    }

    /**
     * Sends the user token and the fixed "1" and parses the JSON body. The "code" field picks the
     * branch: "000000" fills the list, "000101" opens login, "000110" toasts, and anything else
     * toasts the server message. IO and JSON failures are only printed.
     */
    private void loadData(int page, final Boolean isRefresh) {
        // 加载
        walletDetileUserCase.get().fill(sp.gPrefStringValue("TOKEN"), "1").execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // Any response hides the error overlay that onError shows.
                fl_neterror.setVisibility(View.GONE);
                ll_wallet_recharge.setVisibility(View.VISIBLE);
                try {
                    String s = responseBody.string();
                    Log.e("钱包交易明细", s);
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    if (code.equals("000000")) {
                        WalletRechargeBean walletRechargeBean = (WalletRechargeBean) JsonUtilChain.json2Bean(s, WalletRechargeBean.class);
                        if (walletRechargeBean.data.size() > 0) {
                            walletRechargeBean.data.get(0).isSelect = true;
                            // The prompt is built from the first item; with amount 6 and
                            // userReallyAmount 60 it reads 确认以￥6的价格购买“60学币”.
                            itemName = "确认以￥"+walletRechargeBean.data.get(0).amount+"的价格购买“"+walletRechargeBean.data.get(0).userReallyAmount+"学币”";
                            itemId = walletRechargeBean.data.get(0).id;
                        }
                        list = walletRechargeBean.data;
                        if (isRefresh) {
                            // A refresh replaces the adapter with one over the new list and sets
                            // the tap callback that keeps itemName and itemId in sync.
                            walletRechargedapter = new WalletRechargedadapter(list);
                            if (list.size() > 0) {
                                list.get(0).isSelect = true;
                                ll_wallet_recharge.setAdapter(walletRechargedapter);
                                walletRechargedapter.OnClickLists(new WalletRechargedadapter.OnClickLists() {
                                    @Override
                                    public void setOnClickList(String itemNames, String itemIds) {
                                        itemName = itemNames;
                                        itemId = itemIds;
                                    }
                                });
                                // After a refresh of 9 items the offset becomes 9.
                                pageNumber = list.size();
                            } else {
                                ToastUitl.showShort("没有数据");
                            }

                        } else {
                            if (list.size() != 0) {
                                // Load-more adds to the offset: 9 loaded plus 9 new gives 18.
                                pageNumber = pageNumber + list.size();
                            } else {
                                ToastUitl.showShort("已经见底啦~_~");
                            }

                        }
                        if (list.size() == 0 && !isRefresh) {
                            ToastUitl.showShort("已经见底啦~_~");
                        }
                        walletRechargedapter.notifyDataSetChanged();
                    } else if ("000101".equals(code)) {
                        MineNavigate.mine2Login(RechargeActivity.this);
                    } else if ("000110".equals(code)) {
                        ToastUitl.showShort("没有更多数据");
                    } else {
                        ToastUitl.showShort(message);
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
                // A failed request swaps the grid for the error overlay; tapping it runs listener,
                // which reloads.
                fl_neterror.setVisibility(View.VISIBLE);
                ll_wallet_recharge.setVisibility(View.GONE);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    /**
     * Reloads from offset 0 as a refresh, so a new adapter is built over the fresh list.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            fl_neterror.setVisibility(View.GONE);
            loadData(0, true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep the finished activity alive and keep calling its
        // subscribers.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        if (onRefreshFlag) {
            onRefreshFlag = false;
            // loadData only starts the request, so onRefreshFlag is reset when the request is
            // sent, not when the response arrives.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData(0, true);
                    onRefreshFlag = true;
                    onLoad();
                }
            }, 2000);
        }

    }

    @Override
    public void onLoadMore() {

        if (onLoadMoreFlag) {
            onLoadMoreFlag = false;
            // Loads from the current pageNumber as a non-refresh, so the existing adapter is
            // notified and not replaced.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData(pageNumber, false);
                    onLoadMoreFlag = true;
                    onLoad();
                }
            }, 2000);
        }
    }

    private void onLoad() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    // 微信

    private void loadPayData(String itemId) {
        // 加载
        if (pd != null && !pd.isShowing()) {
            // The dialog is not cancelable, so it blocks the page until one of the callbacks
            // dismisses it.
            pd.show();
        }
        // Sends the token, the fixed "13", device info from StringUtils2 and the chosen itemId.
        wXPayUserCase.get().fill(sp.gPrefStringValue("TOKEN"), "13",
                StringUtils2.getDeviceInfo(this), itemId).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // Dismissal is repeated in onNext, onError and onCompleted; the isShowing check
                // makes the repeats harmless.
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                try {
                    String s = responseBody.string();
                    Log.e("微信支付得到的参数", s);
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    if ("000000".equals(code)) {
                        // The "data" object carries the signed fields that PayReq needs, and they
                        // are copied over unchanged.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");

                        PayReq req = new PayReq();

                        req.appId = jsonObject1.getString("appid");
                        req.partnerId = jsonObject1.getString("partnerid");
                        req.prepayId = jsonObject1.getString("prepayid");
                        req.nonceStr = jsonObject1.getString("noncestr");
                        req.timeStamp = jsonObject1.getString("timestamp");
                        req.packageValue = jsonObject1.getString("package");
                        req.sign = jsonObject1.getString("sign");
                        req.extData = "app data"; // optional

                        // Without the WeChat client the request is never sent, and the user only
                        // sees a toast.
                        if (!api.isWXAppInstalled()) {
                            ToastUitl.showShort("您还未安装微信客户端");
                            return;
                        }
                        api.sendReq(req);

                    } else if ("000101".equals(code)) {
                        MineNavigate.mine2Login(RechargeActivity.this);
                    } else {
                        ToastUitl.showShort(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }

            }
        });
    }

    @Subscribe
    public void wxResult(WXPayResult wxPayResult) {
        Log.e("wxResult", wxPayResult.getResult() + "");
        // The result code chooses the message: -2 shows the cancel toast, -1 the failure toast, 0
        // the success toast, and any other value shows nothing.
        switch (wxPayResult.getResult()) {
            case -2:
                // 取消支付，收起软键盘
                ToastCustom.makeText(this, "取消充值", 2000).show();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard using the window token of the page's root layout.
                imm.hideSoftInputFromWindow(ll_recharge_all.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case -1:
                ToastCustom.makeText(this, "充值失败", 2000).show();
                break;
            case 0:
                Log.e("wxResult1", wxPayResult.getResult() + "");
                // 支付成功返回 0
                ToastBox.makeText(RechargeActivity.this, "充值成功", 2000).show();
                break;
            default:
                break;
        }
    }
    //下面是点击监听
    @Override
    public void onClick(View view) {
        if (view.getId () == R.id.tv_keep_setting) {
            // The dialog text is itemName, so it is null before a non-empty load.
            new GeneralDialog(RechargeActivity.this, itemName, new GeneralDialog.GeneralListener() {
                @Override
                public void confirm() {
                    if (itemId != null) {
                        // Posting the id is what reaches rechargeEvent; with no package loaded,
                        // confirm does nothing.
                        EventBus.getDefault ().post ( itemId );
                    }
                }

            }).show ();
        }
    }
}
