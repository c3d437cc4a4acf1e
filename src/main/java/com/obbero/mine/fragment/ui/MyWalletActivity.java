/*
 * Shows the wallet by requesting the balance through the injected BalanceUserCase and displaying
 * two amounts from the JSON reply. Taps are routed to recharge, transaction detail, coin exchange,
 * or back to the main screen. Values read from the reply are kept in moneys and totalAmount and
 * handed to the next screen as intent extras, so they are null until a successful reply arrives.
 * The request runs from initView during onCreate, again on every onStart, and from
 * onActivityResult with request code 1.
 */
package com.obbero.mine.fragment.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.mine.BalanceUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.TimeUtils;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.navigate.MineNavigate;

import dagger.Lazy;

import java.io.IOException;
import java.text.DecimalFormat;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_mywallet_f;

    private TextView tv_wallet_money;

    private ImageView iv_mywalletback;
    private RelativeLayout tv_mywallet_cross;
    /**
     * The "xb" value from the last successful reply, passed to RechargeActivity as the "moneys"
     * extra. It is null before any reply.
     */
    private String moneys;
    private RelativeLayout  rl_recharge_wallet;
    private PreferencesUtil sp;

    /**
     * The raw "zb" string from the last successful reply, passed unformatted to the exchange
     * screen as "totalAmount".
     */
    private String totalAmount;
    //判断钱包数据请求是否结束
    private Boolean isDataings;
    private Boolean isHavePwd = false;
    private TextView tv_wallet_zb;
    private TextView mouny;

    private RelativeLayout rl_tradeppwd;
    private RelativeLayout rl_mybankcard;
    /**
     * Lazy defers creating the BalanceUserCase until the first get() in getMyWalletData. The field
     * is filled by MyWalletActivity_MembersInjector.
     */
    @Inject
    Lazy<BalanceUserCase> noGetWalletDataUserCase;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mywallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before initView, because initView calls getMyWalletData, which
        // dereferences noGetWalletDataUserCase.
        getDaggerInstance().inject(this);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.parseColor("#00ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        initView();
    }

    private void initView() {
        // sp must be set before getMyWalletData reads the token from it.
        sp = new PreferencesUtil(MyWalletActivity.this);
        ll_mywallet_f = (LinearLayout) findViewById(R.id.ll_mywallet_f);
        iv_mywalletback = (ImageView) findViewById(R.id.iv_mywalletback);
        rl_recharge_wallet = (RelativeLayout) findViewById(R.id.rl_recharge_wallet);
        tv_mywallet_cross = (RelativeLayout) findViewById(R.id.tv_mywallet_cross);
        tv_wallet_money = (TextView) findViewById(R.id.tv_wallet_money);
        tv_wallet_zb = (TextView) findViewById(R.id.tv_wallet_zb);
        // The request is asynchronous, so listeners are attached right away, and taps can arrive
        // before moneys and totalAmount are filled.
        getMyWalletData();
        setListener();
    }

    //设置监听
    private void setListener() {
        rl_recharge_wallet.setOnClickListener(this);
        iv_mywalletback.setOnClickListener(this);
        tv_mywallet_cross.setOnClickListener(this);
        tv_wallet_zb.setOnClickListener(this);
    }

    //点击事件
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_recharge_wallet) {
            Intent intent=new Intent(MyWalletActivity.this, RechargeActivity.class);
            intent.putExtra("moneys",moneys);
            startActivity(intent);
        } else if (id == R.id.iv_mywalletback) {
            // Launches whatever activity answers the custom action "android.intent.action.ll_main"
            // and then closes this one. If no activity answers, startActivity throws
            // ActivityNotFoundException.
            Intent intent1 = new Intent("android.intent.action.ll_main");
            Log.e("errosssss", "android.intent.action.ll_main");
            startActivity(intent1);
            finish();
        } else if (id == R.id.tv_mywallet_cross) {
            //进入流水
            if (!TimeUtils.isFastClick()) {
                startActivity(new Intent(MyWalletActivity.this, WalletDetailedActivity.class));
            }
        } else if (id == R.id.tv_wallet_zb) {
            //币兑换
            if (!TimeUtils.isFastClick()) {
                Intent intent2 = new Intent(this, MyExchangeCoinsActivity.class);
                intent2.putExtra("totalAmount", totalAmount);
                startActivity(intent2);
            }
        }
    }
    /**
     * Same two-decimal formatting as the income screen: "7" gives "7.00", while an empty string
     * throws NumberFormatException.
     */
    public String doubles(String doubleNum) {
        Double aDouble = Double.parseDouble(String.valueOf(doubleNum));
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(aDouble);
    }
    //查询我的钱包
    private void getMyWalletData() {
        // Sends the saved "TOKEN" preference. The reply body is read as raw text and parsed by
        // hand.
        noGetWalletDataUserCase.get()
              .fill(sp.gPrefStringValue("TOKEN"))
                .execute(new PerSubscriber<ResponseBody>(MyWalletActivity.this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        // The request is marked finished before parsing, so the flag is cleared
                        // even if parsing throws.
                        isDataings = false;
                        try {
                            // ResponseBody.string() consumes the body, so it can be read only
                            // once.
                            String data = responseBody.string();
                            Log.e("我的账户接口", data);
                            JSONObject jsonObject = new JSONObject(data);
                            String code = jsonObject.getString("code");
                            // Only "000000" fills the views and "000101" opens the login screen.
                            // Any other code leaves the screen unchanged.
                            if (code.equals("000000")) {
                                JSONObject object = jsonObject.getJSONObject("data");

                                // optString returns "" for a missing key, so without "xb" the
                                // balance view shows empty text.
                                moneys ="" + object.optString("xb");
                                tv_wallet_money.setText(moneys);
                                // "zb" must be numeric: doubles parses it, and
                                // NumberFormatException is not among the exceptions caught below.
                                String monyzb = jsonObject.getJSONObject("data").optString("zb");
                                SpannableStringBuilder builder = new SpannableStringBuilder(monyzb);
                                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLUE);
                                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.BLUE);

                                builder.setSpan(foregroundColorSpan, 0, monyzb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(foregroundColorSpan2, monyzb.length(), monyzb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                // Example: a zb of "12.3" is shown as "12.30", while totalAmount
                                // keeps the unformatted "12.3".
                                String monyzbText= doubles(monyzb);
                                tv_wallet_zb .setText(monyzbText);
                                totalAmount = jsonObject.getJSONObject("data").optString("zb");
                                tv_wallet_zb.setVisibility(View.VISIBLE);
                                // "ext" is read with getString, so a reply without it throws
                                // JSONException after the amounts are already shown, and isHavePwd
                                // keeps its previous value. A value of "1" sets isHavePwd true;
                                // anything else sets it false.
                                if (TextUtils.equals("1", jsonObject.getString("ext"))) {
                                    isHavePwd = true;
                                } else {
                                    isHavePwd = false;
                                }

                            } else if (code.equals("000101")) {
                                //token失效重新登录
                                MineNavigate.mine2Login(MyWalletActivity.this);
                            }
                        } catch (JSONException e) {
                            // JSON and IO failures are only printed, and the fields keep the
                            // values from any earlier reply.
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
                        // After a failed request the views keep whatever they showed before.
                        isDataings = false;
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 triggers a reload here. onStart may also reload when the activity
        // comes back to the foreground.
        if (requestCode == 1) {
            getMyWalletData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On first launch onStart follows onCreate, so the balance is requested from both. Later
        // starts, such as returning from recharge, refresh the shown amounts.
        getMyWalletData();
    }
}
