/*
 * Screen where the user types a six-character trade password twice and sends it with the stored
 * token. After a local length and match check, the request starts, the profit screen opens and
 * this screen finishes without waiting. The reply then finishes any open
 * ResetTransactionPwdActivity on success, sends the user to login on code 000101, or shows the
 * server message. Back navigation, by the arrow or the system key, goes to
 * ForgetTransactionActivity unless the isForget extra is exactly "false".
 */
package com.obbero.mine.fragment.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.mine.NoSetTsTPwdUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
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
 * 交易密码设置Activity
 */
public class TransactionPwdActivity extends BaseActivity {

    private TextView tv_transactionpwd_submit;

    /**
     * Lazy, so the use case is built on the first get() in submitTransactionPwd.
     */
    @Inject
    Lazy<NoSetTsTPwdUserCase> noSetTsTPwdUserCase;

    private PreferencesUtil sp;
    private EditText et_chain_transactionpwd;
    private EditText et_chain_transactionnewpwd;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_transaction_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDaggerInstance().inject(this);
        findViewById(R.id.iv_transactionpwd_back).setOnClickListener(new View.OnClickListener() {      //返回
            @Override
            public void onClick(View view) {
                // A missing extra also differs from "false", so it leads to
                // ForgetTransactionActivity too, the same rule as in onBackPressed.
                String isForget = getIntent().getStringExtra("isForget");
                if (!TextUtils.equals(isForget, "false")) {
                    Intent intent = new Intent(TransactionPwdActivity.this,ForgetTransactionActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                // Hides the keyboard using the clicked view's window token; this still runs after
                // finish(), which only schedules the close.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        sp = new PreferencesUtil(this);
        et_chain_transactionpwd = (EditText) findViewById(R.id.et_chain_transactionpwd);
        et_chain_transactionnewpwd = (EditText) findViewById(R.id.et_chain_transactionnewpwd);
        tv_transactionpwd_submit = (TextView) findViewById(R.id.tv_transactionpwd_submit);

        tv_transactionpwd_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both inputs are trimmed, so spaces around six characters still pass the length
                // check.
                final String transactionpwd = et_chain_transactionpwd.getText().toString().trim();
                String transactionnewpwd = et_chain_transactionnewpwd.getText().toString().trim();

                // Each entry must be exactly six characters long; for example, 12345 in either
                // field fails and shows the toast.
                if (transactionpwd.length() != 6 || transactionnewpwd.length() != 6) {
                    ToastUitl.showShort("交易密码或者确认密码必须为6位纯数字");

                } else {
                    if (transactionpwd.equals(transactionnewpwd)) {
                        // The request is asynchronous; the profit screen opens and this one
                        // finishes right away, so the reply handlers run on a finishing activity.
                        submitTransactionPwd(transactionnewpwd);
                        Intent intent = new Intent(TransactionPwdActivity.this, MyProfitActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUitl.showShort("交易密码和确认密码不一致");
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back action never runs; this activity closes only
        // through the finish() calls below.
        String isForget = getIntent().getStringExtra("isForget");
        if (!TextUtils.equals(isForget, "false")) {
            Intent intent = new Intent(this, ForgetTransactionActivity.class);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * 提交交易密码
     */
    private void submitTransactionPwd(String onepw) {
        // Sends the stored token together with the confirmed password.
        noSetTsTPwdUserCase.get().fill(sp.gPrefStringValue("TOKEN"), onepw).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String result = responseBody.string();
                    Log.e("设置交易密码", result);

                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // Success code: closes the reset screen through its static reference if it is
                    // still set, then this screen and the keyboard.
                    if (jsonObject.getString("code").equals("000000")) {
                        if (ResetTransactionPwdActivity.resetTransactionPwdActivity != null) {
                            ResetTransactionPwdActivity.resetTransactionPwdActivity.finish();
                        }
                        finish();
                        UiUtils.closeKeyboard(TransactionPwdActivity.this);
                    } else {
                        // Code 000101 routes to login via MineNavigate; any other code shows the
                        // server's message, and a missing message key throws into the catch.
                        if (jsonObject.getString("code").equals("000101")) {
                            MineNavigate.mine2Login(TransactionPwdActivity.this);
                        } else {
                            ToastUitl.showShort(jsonObject.getString("message"));
                        }
                    }

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
