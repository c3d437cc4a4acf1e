/*
 * Shows one bound bank card and lets the user unbind it. onCreate injects the two lazily created
 * use cases, then initView binds the views and setListener wires the clicks and starts the detail
 * request. Both the detail and unbind requests send the saved "TOKEN" preference and the integer
 * "id" intent extra, turned into a string. The detail reply fills the logo, bank name, card number
 * and holder name, and picks a card background from the bank name. The unbind reply closes the
 * screen on success or shows the server message otherwise. Injection must run before initView,
 * because setListener already calls the detail use case.
 */
package com.obbero.mine.fragment.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.mine.NoBankCardDitleCase;
import com.obbero.base.base.domain.usercase.mine.NoDelBankCardCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.widget.AppDialog;
import com.obbero.core.widget.CustomImageView;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.navigate.MineNavigate;

import dagger.Lazy;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡详情页面
 */
public class BankCardDitleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built on the first unbind tap and reused on later taps. Its button handlers refer back to
     * this field to dismiss it.
     */
    AppDialog appDialog;
    /**
     * Each use case sits behind a Lazy, so it is created on the first get() call and the same
     * instance serves every later request.
     */
    @Inject
    Lazy<NoBankCardDitleCase> noBankCardDitleCase;
    @Inject
    Lazy<NoDelBankCardCase> noDelBankCardCase;
    //用来存储一些程序配置信息的SP工具
    private PreferencesUtil sp;
    /*=================== 初始化 开始===================*/
    private ImageView iv_carddetile_back;
    private LinearLayout ll_bankcarddetile_f,lv_bankcarddetile_background;
    private CustomImageView iv_bankcarddetile_head;
    private TextView tv_relieve_bankcard, tv_bankcarddetile_bankname, tv_bankcarddetile_banknumber,carddetile_name;

    /*=================== 初始化 结束===================*/

    public BankCardDitleActivity() {

    }

    /**
     * 设置布局ID
     *
     * @return 布局ID
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_bank_card_ditle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        (getDaggerInstance()).inject(this);
        // Must follow injection, because initView ends in setListener, which fires the detail
        // request through noBankCardDitleCase.
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Created before setListener because both requests read the stored "TOKEN" from it.
        sp = new PreferencesUtil(this);
        /*=================== 初始化 开始===================*/
        ll_bankcarddetile_f = (LinearLayout) findViewById(R.id.ll_bankcarddetile_f);
        lv_bankcarddetile_background = (LinearLayout) findViewById(R.id.lv_bankcarddetile_background);
        tv_relieve_bankcard = (TextView) findViewById(R.id.tv_relieve_bankcard);
        iv_carddetile_back = (ImageView) findViewById(R.id.iv_carddetile_back);
        iv_bankcarddetile_head = (CustomImageView) findViewById(R.id.iv_bankcarddetile_head);
        tv_bankcarddetile_bankname = (TextView) findViewById(R.id.tv_bankcarddetile_bankname);
        tv_bankcarddetile_banknumber = (TextView) findViewById(R.id.tv_bankcarddetile_banknumber);
        carddetile_name=(TextView) findViewById(R.id.carddetile_name);
        /*=================== 初始化 结束===================*/

        setListener();
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        iv_carddetile_back.setOnClickListener(this);
        tv_relieve_bankcard.setOnClickListener(this);
        getbankcardDetile();
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id, since this activity is the listener for both the back
        // image and the unbind text.
        int id = v.getId();
        //返回
        if (id == R.id.iv_carddetile_back) {
            finish();
        //解绑这张银行卡
        } else if (id == R.id.tv_relieve_bankcard) {
            //弹出确认对话框
            if (appDialog == null) {
                // Cancel only closes the dialog. Confirm closes it and then sends the unbind
                // request.
                appDialog = new AppDialog.Builder(this).setTitle("温馨提示").
                        setMessage("您确定要解绑这张银行卡吗?")
                        .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                appDialog.dismiss();
                            }
                        })
                        .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                appDialog.dismiss();
                                sutmitRelieveRequese();
                            }
                        }).create();
            }
            appDialog.show();
            // With setCancelable(false), back presses and outside taps do not close the dialog, so
            // it closes only through its two buttons.
            appDialog.setCancelable(false);
        }
    }

    /**
     * 获取银行卡详情信息
     */
    private void getbankcardDetile() {
        // A missing extra falls back to 0, so the request is then sent with the id "0".
        String id = String.valueOf(getIntent().getIntExtra("id", 0));
        noBankCardDitleCase.get().fill(sp.gPrefStringValue("TOKEN"), id).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody response) {
                super.onNext(response);
                try {
                    // The body is read into a string once and every later step parses that string.
                    String data = response.string();
                    Log.e("银行卡详情", "response length " + data.length());
                    JSONObject jsonObject1=new JSONObject(data);
                    // Replies with a code other than "000000" or "000101" are ignored, and the
                    // card views stay as laid out.
                    String code=jsonObject1.getString("code");
                    if (code.equals("000000")){
                        // getString throws JSONException when a key is missing. A missing field
                        // therefore stops the fill at that point and leaves the remaining views
                        // and the background unset.
                        JSONObject json=jsonObject1.getJSONObject("data");
                        ImageLoaderUtils.display(BankCardDitleActivity.this,iv_bankcarddetile_head,json.getString("picAddress"));
                        String bankName=json.getString("bankName");
                        tv_bankcarddetile_bankname.setText(bankName);
                        String cardNo=json.getString("cardNo");
                        tv_bankcarddetile_banknumber.setText(cardNo);
                        String name=json.getString("name");
                        carddetile_name.setText(name);
                        /**
                         *
                         *         招商：addbandcard_red_item
                         *         工商：addbandcard_red_item
                         *         北京：addbandcard_red_item
                         *         *
                         *         建设：addbandcard_blue_item
                         *         民生：addbandcard_blue_item
                         *         交通：addbandcard_blue_item
                         *         *
                         *         其他：addbandcard_red_item
                         *
                         */
                        if (TextUtils.equals("招商银行",bankName)||TextUtils.equals("工商银行",bankName)||TextUtils.equals("北京银行",bankName)){
                            // The first three bank names get the red background, and so does any
                            // name not listed. Only the three names in the second check get blue,
                            // so a name spelled any other way falls through to red.
                            lv_bankcarddetile_background.setBackgroundResource(R.drawable.addbandcard_red_item);
                        }else if (TextUtils.equals("建设银行",bankName)||TextUtils.equals("民生银行",bankName)||TextUtils.equals("交通银行",bankName)){
                            lv_bankcarddetile_background.setBackgroundResource(R.drawable.addbandcard_blue_item);
                        }else {
                            lv_bankcarddetile_background.setBackgroundResource(R.drawable.addbandcard_red_item);
                        }
                    }else if (code.equals("000101")){
                        // Opens the login screen without finishing this activity.
                        MineNavigate.mine2Login(BankCardDitleActivity.this, false);
                    }
                } catch (IOException e) {
                    // Read and parse failures are only printed. The screen keeps whatever was
                    // already filled in.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }
    //创建从左到右渐变的圆角矩形背景
    public Drawable createRandomColorShape(int startColor, int endColor) {
        // Example: with a red startColor and a blue endColor, the rectangle is red at its left
        // edge and fades to blue at its right. The corner radius of 12 is in pixels, not dp.
        GradientDrawable drawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});

        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(12);
        return drawable;
    }
    /**
     * 解绑银行卡的请求
     */
    private void sutmitRelieveRequese() {
        // Uses the same "TOKEN" preference and "id" extra as the detail request, so an absent
        // extra again sends "0".
        noDelBankCardCase.get().fill(sp.gPrefStringValue("TOKEN"), String.valueOf(getIntent().getIntExtra("id", 0))).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody response) {
                super.onNext(response);
                try {
                    String data = response.string();
                    Log.e("解绑",data);
                    JSONObject jsonObject1=new JSONObject(data);
                    String code=jsonObject1.getString("code");
                    // On success the screen is closed. Otherwise the server's "message" is shown
                    // as a toast and the user stays here. If the "message" key is missing, control
                    // drops into the JSONException catch and no toast appears.
                    if (code.equals("000000")) {
                         finish();
                    }else{
                        ToastUitl.showShort(jsonObject1.getString("message"));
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
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }
}
