/*
 * Runs a cash-out screen. On create it reads a card id and bank name from the launching Intent. It
 * then asks the withdrawal-info use case for the balance, frozen amount, limits and bound card,
 * and fills the views and the fields walletMoney, minMoney, maxMoney and defaultCard from the
 * reply. A TextWatcher on the amount field enables submit only while text is present and trims the
 * input to two decimals. Submitting runs confirmation, which checks the amount against the loaded
 * values and then overlays a password view; finishing the password calls sendWithDrawals, whose
 * reply code selects success, login, password setup or a message.
 */
package com.obbero.mine.fragment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbero.base.base.domain.usercase.mine.NoWithdrawalsMoneyCase;
import com.obbero.base.base.domain.usercase.mine.NoWithdrawalsReqUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.obbero.mine.fragment.view.OnPasswordInputFinish;
import com.obbero.mine.fragment.view.TranPasswordView;

import dagger.Lazy;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/*************************
 * 提现界面
 *****************************/

public class WithdrawalsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_withdrawals_back;
    private EditText et_withdrawals_money;
    private RelativeLayout ll_select_bankcard;
    /**
     * Card id sent with the info request. 0 means no card and is sent as an empty string; a
     * successful reply overwrites it with the server's cardId.
     */
    private int defaultCard;
    private LinearLayout ll_withdrawals_activity;
    private TextView tv_bankcard_add;
    private RelativeLayout rl_withdrawals_allmoney;
    private TextView tv_withdrawals_allmoney;
    private TextView tv_wallet_balance_info;
    private ImageView iv_wallet_balance_open;
    private TextView tv_wallet_balance;
    private TextView tv_withdrawals_card;
    private TextView tv_withdraw_explain;
    private ImageView iv_bank_pic;
    public RelativeLayout rl_rootView;

    /**
     * Whether the frozen-balance reason text is showing; toggled by tapping
     * rl_withdrawals_allmoney.
     */
    private boolean isOpen;
    private String reason;
    private Button btn_submit_withdrawals;
    private PreferencesUtil sp;
    private String bankPic;
    /*** 用于解决小数问题 **/
    private static final int DECIMAL_DIGITS = 2;
    /**
     * walletMoney starts at 0.0, so before the info reply any positive amount fails the balance
     * check. maxMoney and minMoney stay null until that reply, and confirmation stops silently
     * while either is null.
     */
    private Double walletMoney = 0.0, freezeAmount = 0.0, maxMoney, minMoney;


    /**
     * Each Lazy builds its use case on the first get() call and returns the same instance after
     * that.
     */
    @Inject
    Lazy<NoWithdrawalsMoneyCase> noWithdrawalsMoneyCase;
    @Inject
    Lazy<NoWithdrawalsReqUserCase> noWithdrawalsReqUserCase;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_withdrawals;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before initView, because initView calls getWithdrawalsData, which
        // dereferences noWithdrawalsMoneyCase.
        getDaggerInstance().inject(this);
        initView();
    }

    private void initView() {
        String bank = getIntent().getStringExtra("bankName");
        // "biaoshi" defaults to 1, so the card id is taken unless the caller passes another value.
        // A missing "cardId" leaves 0, which means no card.
        if (getIntent().getIntExtra("biaoshi", 1) == 1) {
            defaultCard = getIntent().getIntExtra("cardId", 0);
        }

        sp = new PreferencesUtil(this);
        tv_bankcard_add = (TextView) findViewById(R.id.tv_bankcard_add);
        ll_withdrawals_activity = (LinearLayout) findViewById(R.id.ll_withdrawals_activity);
        ll_select_bankcard = (RelativeLayout) findViewById(R.id.ll_select_bankcard);
        rl_rootView = (RelativeLayout) findViewById(R.id.rl_rootView);
        iv_withdrawals_back = (ImageView) findViewById(R.id.iv_withdrawals_back);
        btn_submit_withdrawals = (Button) findViewById(R.id.btn_submit_withdrawals);


        rl_withdrawals_allmoney = (RelativeLayout) findViewById(R.id.rl_withdrawals_allmoney);
        tv_withdrawals_allmoney = (TextView) findViewById(R.id.tv_withdrawals_allmoney);
        tv_wallet_balance_info = (TextView) findViewById(R.id.tv_wallet_balance_info);
        iv_wallet_balance_open = (ImageView) findViewById(R.id.iv_wallet_balance_open);
        et_withdrawals_money = (EditText) findViewById(R.id.et_withdrawals_money);
        tv_wallet_balance = (TextView) findViewById(R.id.tv_wallet_balance);
        tv_withdrawals_card = (TextView) findViewById(R.id.tv_withdrawals_card);
        tv_withdraw_explain = (TextView) findViewById(R.id.tv_withdraw_explain);
        iv_bank_pic = (ImageView) findViewById(R.id.iv_bank_pic);


        // Sent only after every view is bound, because the reply handler writes into those views.
        getWithdrawalsData();
        iv_withdrawals_back.setOnClickListener(this);
        // Submit starts without a listener; only the amount TextWatcher attaches one.
        btn_submit_withdrawals.setOnClickListener(null);
        rl_withdrawals_allmoney.setOnClickListener(this);
        tv_withdrawals_allmoney.setOnClickListener(this);
        ll_select_bankcard.setOnClickListener(this);
        tv_bankcard_add.setOnClickListener(this);
        // Bank name from the Intent. It shows until the info reply replaces it, which happens when
        // the reply has a cardNo and biaoshi is 1, or when the cardNo is empty.
        tv_withdrawals_card.setText(bank);


        et_withdrawals_money.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    btn_submit_withdrawals.setOnClickListener(WithdrawalsActivity.this);
                    btn_submit_withdrawals.setClickable(true);
                    btn_submit_withdrawals.setBackgroundResource(R.drawable.round_red);
                } else {
                    btn_submit_withdrawals.setOnClickListener(null);
                    btn_submit_withdrawals.setClickable(false);
                    btn_submit_withdrawals.setBackgroundResource(R.drawable.ahape_gray);
                }

                // Cuts the input to two decimals. For "12.345" the length is 6 and the dot is at
                // 2, so 6-1-2=3 > 2 and the text becomes subSequence(0, 2+2+1) = "12.34". setText
                // fires the watcher again, and the shorter text passes.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                        et_withdrawals_money.setText(s);
                        et_withdrawals_money.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed string, so only a lone "." matches. It becomes
                // "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_withdrawals_money.setText(s);
                    et_withdrawals_money.setSelection(2);
                }

                // A leading zero followed by anything but a dot collapses to "0". "05" becomes
                // "0", while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_withdrawals_money.setText(s.subSequence(0, 1));
                        et_withdrawals_money.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Repeats the button state from onTextChanged so it matches the final text after
                // any setText made there.
                if (s.length() > 0) {
                    btn_submit_withdrawals.setOnClickListener(WithdrawalsActivity.this);
                    btn_submit_withdrawals.setClickable(true);
                    btn_submit_withdrawals.setBackgroundResource(R.drawable.round_red);
                } else {
                    btn_submit_withdrawals.setOnClickListener(null);
                    btn_submit_withdrawals.setClickable(false);
                    btn_submit_withdrawals.setBackgroundResource(R.drawable.ahape_gray);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The ids are tested in separate ifs rather than else-if; each view id matches at most one
        // branch.
        int id = v.getId();
        if (id == R.id.iv_withdrawals_back) {
            finish();
            UiUtils.closeKeyboard(this);
        }
        if (id == R.id.btn_submit_withdrawals) {
            confirmation();
        }
        if (id == R.id.tv_withdrawals_allmoney) {
            Log.e("walletMoney", "" + walletMoney);
            // Fills the field only when the balance exceeds 3. The text is the Double's own
            // string, so 120.0 shows as "120.0", and 12.345 is trimmed by the watcher to "12.34".
            if (walletMoney > 3) {
                et_withdrawals_money.setText("" + walletMoney);
                String rechargeAmount = "" + walletMoney;
                if (!TextUtils.isEmpty(rechargeAmount)) {
                    et_withdrawals_money.setSelection(et_withdrawals_money.getText().length());
                }

            } else {
                ToastUitl.showShort("余额不足");
            }
        }
        if (id == R.id.rl_withdrawals_allmoney) {
            // Flips isOpen and shows or hides the reason text, swapping the arrow icon to match.
            if (isOpen) {
                isOpen = false;
                tv_wallet_balance_info.setVisibility(View.GONE);
                iv_wallet_balance_open.setImageResource(R.mipmap.push_down);
            } else {
                isOpen = true;
                tv_wallet_balance_info.setVisibility(View.VISIBLE);
                iv_wallet_balance_open.setImageResource(R.mipmap.push_up);
            }
        }
        if (id == R.id.ll_select_bankcard) {
            // Request code 99; onActivityResult clears the card label when this list returns
            // result 99.
            startActivityForResult(new Intent(this, MyBankCardActivity.class).putExtra("form_tixian", 1), 99);
            UiUtils.closeKeyboard(this);
        }
        if (id == R.id.tv_bankcard_add) {
            // Closes this screen instead of waiting for a result.
            startActivity(new Intent(this, MyBankCardActivity.class));
            finish();
            UiUtils.closeKeyboard(this);
        }
    }

    private void confirmation() {
        StringUtils2.closeKeybord(et_withdrawals_money, this);
        final String bankCard = tv_withdrawals_card.getText().toString().trim();
        // An Intent "cardId" extra wins even after the reply has replaced defaultCard. defaultCard
        // is used only when that extra is absent.
        final String cardId = String.valueOf(getIntent().getIntExtra("cardId", defaultCard));
        final String money = et_withdrawals_money.getText().toString().trim();
        // Checks run in this order: empty or placeholder card or amount, not numeric, over
        // balance, limits not loaded, at or above max, at or below min. A valid amount is above minMoney, below
        // maxMoney and no more than walletMoney. With min 10 and max 50000, 10 and 50000 are
        // rejected and 10.01 passes.
        if (bankCard.equals("") || bankCard.equals("未绑定提现银行卡") || money.equals("") || money.equals("0")) {
            ToastUitl.showShort("银行卡或者提现金额不能为空");
            return;


        } else if (!StringUtils2.isDouble(money)) {
            // A non-numeric amount returns without a message.
            return;


        } else if (Double.valueOf(money) > walletMoney) {
            // walletMoney comes from the info reply. An amount of 200 against a balance of 150.5
            // stops here.
            ToastUitl.showShort("钱包余额不足");
            return;


        } else if (maxMoney == null || minMoney == null) {
            // The limits have not loaded, so the amount cannot be checked yet.
            return;


        } else if (Double.valueOf(money) >= maxMoney) {
            ToastUitl.showShort("转出金额超限");
            return;


        } else if (Double.valueOf(money) <= minMoney) {
            ToastUitl.showShort("提现金额不能小于等于" + minMoney + "元");
            return;
        }

        // The password view is added on top of the root layout. Its finish callback sends the
        // request with the card id and amount captured above.
        final TranPasswordView pwdView = new TranPasswordView(this);
        rl_rootView.addView(pwdView);
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                sendWithDrawals(cardId, money, pwdView.getStrPassword());
            }
        });
    }

    /*** 获取提现界面数据 */
    private void getWithdrawalsData() {
        // 0 becomes an empty string, so the request carries no card id. The else branch assigns
        // the same value again.
        String cardid = String.valueOf(defaultCard);
        if (cardid.equals("0")) {
            cardid = "";
        } else {
            cardid = String.valueOf(defaultCard);
        }
        // The session token is read from preferences under "TOKEN".
        noWithdrawalsMoneyCase.get().fill(sp.gPrefStringValue("TOKEN"), cardid).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);

                try {
                    // The body is read once here. JSON and read errors are only printed, which
                    // leaves every field and view unchanged.
                    String body = responseBody.string();
                    Log.e("提现界面", body);
                    JSONObject json = new JSONObject(body);
                    String code = json.getString("code");
                    // "000000" fills the screen and "000101" navigates through
                    // MineNavigate.mine2Login; any other code is ignored.
                    if (code.equals("000000")) {
                        JSONObject obj = json.getJSONObject("data");
                        // An empty cardId resets defaultCard to 0; any other value must parse as
                        // an integer.
                        if (obj.getString("cardId").equals("")) {

                            defaultCard = 0;
                        } else {
                            defaultCard = Integer.valueOf(obj.getString("cardId"));
                        }

                        walletMoney = obj.getDouble("balance");
                        freezeAmount = obj.getDouble("freezeAmount");
                        String reason1 = obj.getString("bankName");
                        reason = obj.getString("reason");
                        String cardNo = obj.getString("cardNo");
                        bankPic = obj.getString("bankPic");
                        tv_wallet_balance.setText("暂不可提现余额：" + String.valueOf(freezeAmount));
                        // The frozen-balance row, which also holds the reason toggle, is hidden
                        // when freezeAmount is zero or less.
                        if (freezeAmount <= 0) {
                            rl_withdrawals_allmoney.setVisibility(View.GONE);
                        } else {
                            rl_withdrawals_allmoney.setVisibility(View.VISIBLE);
                        }
                        tv_wallet_balance_info.setText(reason);
                        et_withdrawals_money.setHint("可提现余额：" + String.valueOf(walletMoney));
                        // The remark is rendered from HTML markup.
                        tv_withdraw_explain.setText(Html.fromHtml(obj.getString("bankOutRemark")));
                        // Once these are set, confirmation can run its limit checks.
                        maxMoney = obj.getDouble("bankOutMaxMoney");
                        minMoney = obj.getDouble("bankOutMinMoney");

                        if (!cardNo.equals("")) {
                            Log.e(",", cardNo);
                            // The label is rebuilt only when biaoshi is 1; otherwise the Intent's
                            // bank name stays. A cardNo of 6222021234 shows as "(尾号1234)"; four or
                            // fewer digits show whole.
                            if (getIntent().getIntExtra("biaoshi", 1) == 1) {
                                tv_withdrawals_card.setText(reason1 + "(尾号" + cardNo + ")");
                                Glide.with(WithdrawalsActivity.this).load(bankPic).into(iv_bank_pic);

                                if (cardNo.length() > 4) {
                                    String cardNo1 = cardNo.substring(cardNo.length() - 4);
                                    tv_withdrawals_card.setText(reason1 + "(尾号" + cardNo1 + ")");
                                    Glide.with(WithdrawalsActivity.this).load(bankPic).into(iv_bank_pic);
                                }

                            }

                        } else {

                            // This placeholder is the text confirmation rejects as "no card".
                            tv_withdrawals_card.setText("未绑定提现银行卡");
                        }


                    } else if (code.equals("000101")) {
                        // An expired or invalid session sends the user to login.
                        MineNavigate.mine2Login(WithdrawalsActivity.this);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            // Errors fall through to PerSubscriber; this screen adds no handling of its own.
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


    /*** 提交提现数据 */
    private void sendWithDrawals(String cardid, String money, String tranPwd1) {

        Log.e("提现金额", "" + money);
        // Sends the token, the amount as typed, the card id and the entered password.
        noWithdrawalsReqUserCase.get().fill(sp.gPrefStringValue("TOKEN"), money, cardid, tranPwd1).execute(new PerSubscriber<ResponseBody>(WithdrawalsActivity.this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);

                try {
                    String body = responseBody.string();
                    Log.e("提现请求", body);
                    JSONObject json = new JSONObject(body);
                    String code = json.getString("code");
                    if (code.equals("000000")) {
                        ToastUitl.showShort("提现成功");
                        // On success it returns result code 1 with an empty "new_name" extra, then
                        // closes the screen.
                        setResult(1, new Intent().putExtra("new_name", ""));
                        finish();
                        UiUtils.closeKeyboard(WithdrawalsActivity.this);

                    } else if (code.equals("000101")) {

                        MineNavigate.mine2Login(WithdrawalsActivity.this);

                    } else if (code.equals("000104")) {
                        // "000104" shows the server message, opens TransactionPwdActivity and
                        // closes this screen.
                        ToastUitl.showShort(json.getString("message"));
                        startActivity(new Intent(WithdrawalsActivity.this, TransactionPwdActivity.class));
                        finish();
                        UiUtils.closeKeyboard(WithdrawalsActivity.this);
                    } else {

                        // Any other code only shows the server message and keeps the screen open.
                        ToastUitl.showShort(json.getString("message"));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The card list returned 99 for request 99. The icon and label are cleared, so
        // confirmation rejects a submit until a card label is set again; defaultCard is left as it
        // was.
        if (requestCode == 99 && resultCode == 99) {
            Glide.with(this).load("").into(iv_bank_pic);
            tv_withdrawals_card.setText("未绑定提现银行卡");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
