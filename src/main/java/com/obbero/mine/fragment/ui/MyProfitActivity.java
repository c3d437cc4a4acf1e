/*
 * Shows the signed-in user's earnings screen. It reads a token from PreferencesUtil and fetches a
 * breakdown of earnings by category, then requests the wallet balance from that same response
 * handler, writing the amounts into the TextViews. The fetched values are kept in fields so
 * onClick can pass each category total to MyRoomProfitActivity, the balance to the exchange screen
 * and the trade-password flag to the password and withdrawal flows. Withdrawal first checks the
 * network, then asks the server through findFlow whether the stored room's allowance suffices
 * before opening WithdrawalsActivity. In all three requests a response code of 000101 sends the
 * user to login.
 */
package com.obbero.mine.fragment.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obbero.base.base.domain.usercase.live.FindFlowUserCase;
import com.obbero.base.base.domain.usercase.mine.NoGetWalletDataUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMyProfitUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.dialog.FlowLessDialog;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.TimeUtils;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.navigate.MineNavigate;

import dagger.Lazy;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 我的收益
 */
public class MyProfitActivity extends BaseActivity implements View.OnClickListener{
    private TextView tv_profit_money;
    private ImageView iv_myprofit_back;
    private TextView rl_withdrawals;
    private PreferencesUtil sp;
    private TextView tv_send_profit;
    private TextView tv_courseprofit_money,tv_today_money;
    /**
     * Category totals from the profit response. They stay null until the first successful
     * response, so a click on a row before then puts a null extra into the Intent.
     */
    private Double sendAmount, livAmount,plaAmount,todayAmount;
    private RelativeLayout rl_send_profit, rl_tradeppwd, rl_today_profit;
    private RelativeLayout rl_course_profit,rl_terrace_profit, tv_mywallet_cross,tv_exchange_coins,rl_redemption_details;
    private RelativeLayout rl_agent_profit,rl_relay_profit;
    private RelativeLayout rl_tistbt_profit;
    private String isProxy;
    private TextView tv_agent_profit;
    private Double agentAmount,disAmount,relayAmount;
    /**
     * True only when the last profit response had isHaveTradePwd equal to "1". It decides whether
     * the password row resets or sets a password, and whether withdrawal may proceed.
     */
    private Boolean isHavePwd = false;
    private TextView tv_relay_profit;
    ScrollView scrollView;
    private TextView tv_tistbt_profit,tv_terrace_profit;
    /**
     * Raw balance string from the wallet response, forwarded unchanged to the exchange screen; it
     * is null until that response arrives.
     */
    private String totalAmount;
    /**
     * Formatted today's total. It is refreshed only when the today row is clicked and todayAmount
     * is known.
     */
    private String todayMoney;
    private Boolean isDataings;

    /**
     * Filled by MyProfitActivity_MembersInjector with a DoubleCheckLazy, so the use case is
     * created on the first get() and then reused.
     */
    @Inject
    Lazy<NoMyProfitUserCase> noMyProfitUserCase;
    @Inject
    Lazy<NoGetWalletDataUserCase> noGetWalletDataUserCase;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_profit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before initView, because initView calls getProfitData, which
        // dereferences the injected Lazy fields.
        getDaggerInstance().inject(this);
        initView();
        // On Lollipop and later the content is laid out behind a fully transparent status bar,
        // with alpha 00. LAYOUT_STABLE keeps the insets from shifting when system bars change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.parseColor("#00ffffff"));
        }
    }


    private void initView() {
        sp = new PreferencesUtil(this);
        tv_send_profit = (TextView) findViewById(R.id.tv_send_profit);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        scrollView.setHorizontalFadingEdgeEnabled(false);
        tv_agent_profit = (TextView) findViewById(R.id.tv_agent_profit);
        rl_send_profit = (RelativeLayout) findViewById(R.id.rl_send_profit);
        rl_relay_profit = (RelativeLayout) findViewById(R.id.rl_relay_profit);
        tv_relay_profit = (TextView) findViewById(R.id.tv_relay_profit);
        rl_agent_profit = (RelativeLayout) findViewById(R.id.rl_agent_profit);
        tv_mywallet_cross = (RelativeLayout) findViewById(R.id.tv_mywallet_cross);
        rl_tradeppwd = (RelativeLayout) findViewById(R.id.rl_tradeppwd);
        rl_withdrawals = (TextView) findViewById(R.id.rl_withdrawals);
        iv_myprofit_back = (ImageView) findViewById(R.id.iv_myprofit_back);
        tv_profit_money = (TextView) findViewById(R.id.tv_profit_money);
        rl_today_profit = (RelativeLayout) findViewById(R.id.rl_today_profit);
        rl_course_profit = (RelativeLayout) findViewById(R.id.rl_course_profit);
        rl_tistbt_profit = (RelativeLayout) findViewById(R.id.rl_tistbt_profit);
        rl_terrace_profit = (RelativeLayout) findViewById(R.id.rl_terrace_profit);
        tv_courseprofit_money = (TextView) findViewById(R.id.tv_courseprofit_money);
        tv_today_money = (TextView) findViewById(R.id.tv_today_money);
        tv_tistbt_profit = (TextView) findViewById(R.id.tv_tistbt_profit);
        tv_terrace_profit = (TextView) findViewById(R.id.tv_terrace_profit);
        tv_exchange_coins = (RelativeLayout) findViewById(R.id.tv_exchange_coins);
        rl_redemption_details = (RelativeLayout) findViewById(R.id.rl_redemption_details);
        rl_today_profit.setOnClickListener(this);
        iv_myprofit_back.setOnClickListener(this);
        rl_course_profit.setOnClickListener(this);
        rl_tistbt_profit.setOnClickListener(this);
        rl_terrace_profit.setOnClickListener(this);
        rl_withdrawals.setOnClickListener(this);
        rl_tradeppwd.setOnClickListener(this);
        tv_mywallet_cross.setOnClickListener(this);
        rl_agent_profit.setOnClickListener(this);
        rl_send_profit.setOnClickListener(this);
        tv_exchange_coins.setOnClickListener(this);
        rl_redemption_details.setOnClickListener(this);
        rl_relay_profit.setOnClickListener(this);
       // Loads data only after every view is bound, since the response handlers write straight
       // into these views.
       getProfitData();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Five of the profit rows open MyRoomProfitActivity with a title
        // and the matching total under the TATOL_MONEY key.
        int i = v.getId();
        if (i == R.id.iv_myprofit_back) {
            finish();
        } else if (i == R.id.rl_today_profit) {
            // Reformats only when the amount is known. Otherwise todayMoney keeps its earlier
            // value, which is null before any click with data.
            if (todayAmount!=null)
                todayMoney=StringUtils2.twoDecimalPlaces(todayAmount);
            Intent intent = new Intent(this, MyTodayReceiveActivity.class);
            intent.putExtra("todayMoneys", todayMoney);
            startActivity(intent);

        } else if (i == R.id.rl_send_profit) {
            Intent intent = new Intent(this, MyRoomProfitActivity.class);
            intent.putExtra("Title_name", "打赏收益");
            intent.putExtra("TATOL_MONEY",sendAmount);
            startActivity(intent);
        } else if (i == R.id.rl_course_profit) {
            Intent intent = new Intent(this, MyRoomProfitActivity.class);
            intent.putExtra("Title_name", "课程收益");
            intent.putExtra("TATOL_MONEY",livAmount);
            startActivity(intent);
        } else if (i == R.id.rl_relay_profit) {
            startActivity(new Intent(this,MyRelayActivity.class));
        } else if (i == R.id.rl_tistbt_profit) {
            Intent intent = new Intent(this, MyRoomProfitActivity.class);
            intent.putExtra("Title_name", "分销收益");
            intent.putExtra("TATOL_MONEY",disAmount);
            startActivity(intent);
        } else if (i == R.id.rl_terrace_profit) {
            Intent intent = new Intent(this, MyRoomProfitActivity.class);
            intent.putExtra("Title_name", "平台收益");
            intent.putExtra("TATOL_MONEY",plaAmount);
            startActivity(intent);
        } else if (i == R.id.rl_agent_profit) {
            Intent intent = new Intent(this, MyRoomProfitActivity.class);
            intent.putExtra("Title_name", "代理收益");
            intent.putExtra("TATOL_MONEY",agentAmount);
            startActivity(intent);
        } else if (i == R.id.rl_withdrawals) {//提现
            // Stops before the flow request when offline, so no request is sent without a
            // connection.
            if (!NetworkUtil.isNetworkConnect(MyProfitActivity.this)) {
                ToastCustom.makeText(MyProfitActivity.this, "网络已断开请检查网络", 2000).show();
                return;
            }
            // The room id comes from shared preferences. findFlow then decides asynchronously
            // whether to open the withdrawal screen or the recharge dialog.
            findFlow(sp.gPrefStringValue("ROOM_ID"));

        }  else if (i == R.id.rl_tradeppwd) {//交易密码设置
            // When TimeUtils.isFastClick reports a rapid repeat tap, the click is ignored, so one
            // tap opens one screen.
            if(!TimeUtils.isFastClick()){
                if (isHavePwd) {
                    startActivity(new Intent(this, ResetTransactionPwdActivity.class));//交易密码忘记重置
                } else {
                    startActivity(new Intent(this, TransactionPwdActivity.class).putExtra("isForget","false"));//设置交易密码
                }
            }
        } else if (i == R.id.tv_mywallet_cross) {//收益明细
            if (!TimeUtils.isFastClick())
                startActivity(new Intent(this, ProfitDetailActivity.class));
        } else if (i == R.id.tv_exchange_coins) {//兑换币
            startActivity(new Intent(this,MyExchangeCoinsActivity.class).putExtra("totalAmount",totalAmount));
        } else if (i == R.id.rl_redemption_details) {//兑换记录
            startActivity(new Intent(this,MyExchangeLisrActivity.class));
        }
    }


    private void getProfitData() {
        // Requests the earnings breakdown with the stored token. PerSubscriber delivers the raw
        // body, and onNext parses it with org.json.
        noMyProfitUserCase.get().fill(sp.gPrefStringValue("TOKEN")).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody branchListPojo) {
                super.onNext(branchListPojo);
                isDataings=false;
                try {
                    // ResponseBody.string() reads the whole body, and a body can be consumed only
                    // once.
                    String json = branchListPojo.string();
                    Log.e("我的收益",json);
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");

                    // 000000 means success. 000101 sends the user to the login screen. Any other
                    // code shows the server message as a toast.
                    if (code.equals("000000")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // getDouble throws JSONException when a key is missing or not numeric. The
                        // exception is only printed, so the remaining fields, the view updates and
                        // the wallet request below are all skipped.
                        sendAmount = data.getDouble("rewAmount");
                        livAmount = data.getDouble("livAmount");
                        plaAmount = data.getDouble("plaAmount");
                        disAmount = data.getDouble("disAmount");
                        agentAmount = data.getDouble("proAmount");
                        relayAmount = data.getDouble("relayAmount");
                        isProxy = data.getString("isProxy");
                        todayAmount=data.getDouble("todayAmount");
                        // Any value other than "1" clears the flag, so a true left from an earlier
                        // load is reset.
                        if (data.getString("isHaveTradePwd").equals("1")) {
                            isHavePwd = true;
                        } else {
                            isHavePwd = false;
                        }

                        // Five totals go through StringUtils2.twoDecimalPlaces. The platform and
                        // agent totals below use Double's own string form instead, so 12.5 shows
                        // as "12.5".
                        tv_send_profit.setText(StringUtils2.twoDecimalPlaces(sendAmount));
                        tv_courseprofit_money.setText(StringUtils2.twoDecimalPlaces(livAmount));
                        tv_tistbt_profit.setText(StringUtils2.twoDecimalPlaces(disAmount));
                        tv_today_money.setText(StringUtils2.twoDecimalPlaces(todayAmount));
                        tv_relay_profit.setText(StringUtils2.twoDecimalPlaces(relayAmount));

                        tv_terrace_profit.setText(""+String.valueOf(plaAmount));
                        tv_agent_profit.setText(""+String.valueOf(agentAmount));
                    } else if(code.equals("000101")){
                        MineNavigate.mine2Login(MyProfitActivity.this);
                    } else{
                        ToastUitl.showShort(message);
                    }
                    // The balance is fetched after every parsed response, whatever its code, so it
                    // also runs after the login redirect and the error toast, but not after a
                    // parse failure.
                    getMyWalletData();

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only isDataings changes on failure; the totals from an earlier load stay on
                // screen.
                isDataings=false;
                            }
        });

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Reloads both requests each time the activity becomes visible again, for example after
        // returning from the withdrawal or exchange screens, so the shown amounts follow changes
        // made there.
        getProfitData();
    }



    private void getMyWalletData() {
        // Requests the withdrawable balance with the same token. Here the whole data field is a
        // single value read as a string.
        noGetWalletDataUserCase.get().fill(sp.gPrefStringValue("TOKEN")).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody branchListPojo) {
                super.onNext(branchListPojo);
                isDataings=false;
                try {
                    String json = branchListPojo.string();
                    Log.e("我的收益余额接口",json);
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");

                    if (code.equals("000000")) {
                        // getString throws when data is absent, which skips the display. An empty
                        // string shows 0.00, and any other value is formatted by twoDecimalPlaces.
                        totalAmount = jsonObject.getString("data");

                        tv_profit_money.setText(TextUtils.isEmpty(totalAmount) ? "0.00" : StringUtils2.twoDecimalPlaces(totalAmount));
                    } else if(code.equals("000101")){
                        MineNavigate.mine2Login(MyProfitActivity.this);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                                }
            }
            @Override
            public void onCompleted() {
                super.onCompleted();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isDataings=false;

            }
        });

    }



    /**
     * 判断流量是否足够
     */
    public void findFlow(String roomId) {
        // Uses a plain Subscriber instead of PerSubscriber, so errors and completion are silently
        // ignored and the click simply has no effect.
        findFlowUserCaseLazy.get().fill(sp.gPrefStringValue("TOKEN"), roomId).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    Log.e("findFlow", json);
                    // Parsed with fastjson here, whose getString returns null for a missing key;
                    // the comparisons are written constant-first so null never throws.
                    com.alibaba.fastjson.JSONObject object = JSON.parseObject(json);
                    if ("000000".equals(object.getString("code"))) {
                        // A data value of "1" means enough allowance and "0" means not enough. Any
                        // other value does nothing.
                        if ("1".equals(object.getString("data"))) {
                            // 流量足够
                            if (!TimeUtils.isFastClick()) {
                                // The fast-click and network checks run again because this
                                // callback arrives some time after the original click.
                                if (NetworkUtil.isNetworkConnect(MyProfitActivity.this)) {
                                    // Withdrawal requires a trade password. Without one the user
                                    // gets a toast and is sent to set it, with isForget "false".
                                    if (isHavePwd) {
                                        startActivityForResult(new Intent(MyProfitActivity.this, WithdrawalsActivity.class), 1);
                                    } else {
                                        ToastUitl.showShort("请设置交易密码");
                                        startActivity(new Intent(MyProfitActivity.this, TransactionPwdActivity.class).putExtra("isForget","false"));
                                    }
                                }
                            }
                        } else if ("0".equals(object.getString("data"))) {
                            // 流量不足，提示前往公众号充值
                            FlowLessDialog flowLessDialog = new FlowLessDialog(MyProfitActivity.this, "流量不足，暂时无法提现"
                                    + "\n" + "请前往公众号充值",
                                    new FlowLessDialog.FlowListener() {
                                        @Override
                                        public void toFlowPay() {
                                            // Fires the custom flow_pay action for whatever
                                            // component is registered to handle it; the dialog
                                            // only offers this route when allowance is short.
                                            Intent intent = new Intent("android.intent.action.flow_pay");
                                            startActivity(intent);
                                        }
                                    });
                            flowLessDialog.show();
                        }
                    } else if ("000101".equals(object.getString("code"))) {//失效跳转登录
                        MineNavigate.mine2Login(MyProfitActivity.this);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Declared at the end of the class but filled together with the other two Lazy fields by
     * MyProfitActivity_MembersInjector.
     */
    @Inject
    Lazy<FindFlowUserCase> findFlowUserCaseLazy;

}
