/*
 * Lets a signed-in user change a six-digit transaction password by first checking the old password
 * with the server and then sending the new one. A submit tap runs the local empty checks in
 * onClick, then verificationOldPwd, and only on a success code does it check the new password's
 * length and confirmation before calling submitChangePwd. Both requests send the value stored
 * under "TOKEN" in PreferencesUtil and are parsed as JSON with "code" and "message" fields. The
 * two use cases arrive through Dagger as Lazy fields, so injection in onCreate must run before any
 * submit tap can reach them.
 */
package com.obbero.mine.fragment.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.mine.NoCheckTradePwdCase;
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
 * 描述：重置交易密码
 */

public class ResetTransactionPwdActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Injected as Lazy, so the use case is only built on the first get(), which happens inside
     * verificationOldPwd.
     */
    @Inject
    Lazy<NoCheckTradePwdCase> noCheckTradePwdCase;
    /**
     * Also Lazy; its get() is first reached from submitChangePwd, which runs only after the old
     * password passes the server check.
     */
    @Inject
    Lazy<NoSetTsTPwdUserCase> noSetTsTPwdUserCase;
    /**
     * Assigned in onCreate to the latest created instance and not cleared anywhere in this class.
     */
    public static ResetTransactionPwdActivity resetTransactionPwdActivity;
    /**
     * Declared as TextView but assigned EditText views in initView; getText() works either way
     * because EditText extends TextView.
     */
    private TextView et_reset_transactionpwd, et_reset_transactionnewpwd, et_reset_transactionoldpwd;
    private boolean oldPwdIsCorrect = false;
    private TextView tv_reset_transactionpwd_submit;
    private ImageView iv_reset_transactionpwd_back;
    /**
     * Created in initView; supplies the "TOKEN" preference sent with both server requests.
     */
    private PreferencesUtil sp;
    private TextView tv_forget_transpwd;
    private LinearLayout ll_resettranpwd_f;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_reset_transaction_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.resetTransactionPwdActivity = this;
        // Fills the Lazy use-case fields; before this call they are null, so it has to run before
        // the views and listeners are live.
        getDaggerInstance().inject(this);
        initView();
    }

    private void initView() {
        sp = new PreferencesUtil(ResetTransactionPwdActivity.this);

        ll_resettranpwd_f = (LinearLayout) findViewById(R.id.ll_resettranpwd_f);

        iv_reset_transactionpwd_back = (ImageView) findViewById(R.id.iv_reset_transactionpwd_back);
        et_reset_transactionoldpwd = (EditText) findViewById(R.id.et_reset_transactionoldpwd);
        et_reset_transactionpwd = (EditText) findViewById(R.id.et_reset_transactionpwd);
        et_reset_transactionnewpwd = (EditText) findViewById(R.id.et_reset_transactionnewpwd);
        tv_reset_transactionpwd_submit = (TextView) findViewById(R.id.tv_reset_transactionpwd_submit);
        tv_forget_transpwd = (TextView) findViewById(R.id.tv_forget_transpwd);

        setListener();
    }

    private void setListener() {
        iv_reset_transactionpwd_back.setOnClickListener(this);
        tv_reset_transactionpwd_submit.setOnClickListener(this);
        tv_forget_transpwd.setOnClickListener(this);

        et_reset_transactionoldpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = et_reset_transactionoldpwd.getText().toString().trim();
                // Reacts only when the trimmed old password is exactly six characters, so typing
                // "12345" leaves the button alone while "123456" refreshes it.
                if (trim.length() == 6) {
                    cutBtnState();
                }
            }
        });

        et_reset_transactionpwd.addTextChangedListener(pwdWatcher);
        et_reset_transactionnewpwd.addTextChangedListener(pwdWatcher);
    }

    /**
     * Shared by the new-password and confirmation fields; it is a field initializer, so it exists
     * before setListener attaches it in onCreate.
     */
    private TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            cutBtnState();
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_reset_transactionpwd_back) {
            // The activity is finished first, then the keyboard is hidden using the tapped view's
            // window token.
            finish();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else if (id == R.id.tv_forget_transpwd) {
            startActivity(new Intent(ResetTransactionPwdActivity.this, ForgetTransactionActivity.class));
        } else if (id == R.id.tv_reset_transactionpwd_submit) {
            String oldPwd = et_reset_transactionoldpwd.getText().toString().trim();
            String tranpwd = et_reset_transactionpwd.getText().toString().trim();
            String newPwd = et_reset_transactionnewpwd.getText().toString().trim();
            // Checks run in order: an empty old password stops with its own toast, an empty new or
            // confirmation field shows the new-password toast, and only when all three are filled
            // does the server check start; length and matching are left to verificationOldPwd.
            if (TextUtils.isEmpty(oldPwd)) {
                ToastUitl.showShort("原交易密码不能为空");
                return;
            } else if (TextUtils.isEmpty(tranpwd) || TextUtils.isEmpty(newPwd)) {
                ToastUitl.showShort("新交易密码不能为空");
            } else {
                verificationOldPwd(oldPwd);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes only when request code 101 and result code 202 both match; any other pair is
        // ignored.
        if (requestCode == 101 && resultCode == 202) {
            finish();
        }
    }

    /**
     * Sends the token and the new password; the response decides between finishing, going to
     * login, or showing the server message.
     */
    private void submitChangePwd(String pwd) {
        noSetTsTPwdUserCase.get().fill(sp.gPrefStringValue("TOKEN"), pwd).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // The response body is read once into a string, logged, and then parsed; a
                    // read or parse failure is only printed, with no message shown to the user.
                    String body = responseBody.string();
                    Log.e("重置交易密码", body);
                    JSONObject jsonObject = new JSONObject(body);
                    String string = jsonObject.getString("code");
                    // Code "000000" shows the server message, finishes the screen, and closes the
                    // keyboard; "000101" hands off to MineNavigate.mine2Login; any other code just
                    // shows the server message.
                    if (string.equals("000000")) {
                        ToastUitl.showShort(jsonObject.getString("message"));
                        ResetTransactionPwdActivity.this.finish();
                        UiUtils.closeKeyboard(ResetTransactionPwdActivity.this);
                    } else if (string.equals("000101")) {
                        MineNavigate.mine2Login(ResetTransactionPwdActivity.this);
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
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

    /**
     * Asks the server to check the old password; only a "000000" reply moves on to the local
     * checks and then to submitChangePwd.
     */
    private void verificationOldPwd(String pwd) {
        noCheckTradePwdCase.get().fill(sp.gPrefStringValue("TOKEN"), pwd).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String body = responseBody.string();
                    Log.e("重置交易密码", body);
                    JSONObject jsonObject = new JSONObject(body);

                    String string = jsonObject.getString("code");
                    if (string.equals("000000")) {
                        // The new-password fields are read again here, when the reply arrives, so
                        // edits made while the request was pending are what get checked.
                        String et_reset_pwd = et_reset_transactionpwd.getText().toString().trim();
                        String et_reset_pwd1 = et_reset_transactionnewpwd.getText().toString().trim();
                        // Only the first field's length is tested, and the confirmation must then
                        // equal it exactly: "123456"/"123456" submits "123456", "12345"/"12345"
                        // gets the length toast, and "123456"/"123457" gets the mismatch toast.
                        if (et_reset_pwd.length() == 6) {
                            if (et_reset_pwd.equals(et_reset_pwd1)) {
                                submitChangePwd(et_reset_pwd1);
                            } else {
                                ToastUitl.showShort("确认密码和新密码不一致");
                            }
                        } else {
                            ToastUitl.showShort("新交易密码长度不符合要求（6位纯数字）");
                        }

                    } else if (string.equals("000101")) {
                        // Same "000101" handling as in submitChangePwd: the user is sent to the
                        // login screen instead of being shown a message.
                        MineNavigate.mine2Login(ResetTransactionPwdActivity.this);
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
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

    /**
     * Called from the old-password watcher and from both new-password watchers; whatever the field
     * contents, it leaves the submit button clickable, listening to this activity, and drawn with
     * the red background.
     */
    private void cutBtnState() {
        String oldPwd = et_reset_transactionoldpwd.getText().toString().trim();
        String tranPwd = et_reset_transactionpwd.getText().toString().trim();
        String newPwd = et_reset_transactionnewpwd.getText().toString().trim();

        tv_reset_transactionpwd_submit.setOnClickListener(this);
        tv_reset_transactionpwd_submit.setClickable(true);
        tv_reset_transactionpwd_submit.setBackgroundResource(R.drawable.btn_red_bg);
    }
}
