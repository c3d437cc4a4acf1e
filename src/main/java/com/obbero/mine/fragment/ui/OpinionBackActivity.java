/*
 * Collects feedback text and submits it. A counter under the field shows 200 minus the typed
 * length. Submitting trims the text, rejects empty or emoji input, checks the network, and then
 * sends the text with the stored "TOKEN" through an injected use case. The JSON reply decides the
 * outcome: "000101" opens login, "000000" confirms, closes the keyboard and finishes, and any
 * other code toasts the server message.
 */
package com.obbero.mine.fragment.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.mine.NoMineOpinBackUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastCustom;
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
 * @描述: 意见反馈
 **/
public class OpinionBackActivity extends BaseActivity implements View.OnClickListener{

    private TextView tv_opinion_count;

    private EditText et_opinion_back;
    private TextView bt_opinion_submit;
    private ImageView iv_opinion_back;
    /**
     * Reset to false in both submitRequest callbacks.
     */
    boolean isDataing;
    @Inject
    Lazy<NoMineOpinBackUserCase> noMineOpinBackUserCaseLazy;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_opinion_back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before any click can reach submitRequest, or the lazy field would
        // still be null.
        getDaggerInstance().inject(this);
        initView();
    }

    public void initView() {
        bt_opinion_submit = (TextView) findViewById(R.id.bt_opinion_submit);
        iv_opinion_back = (ImageView) findViewById(R.id.iv_opinion_back);
        et_opinion_back = (EditText) findViewById(R.id.et_opinion_back);
        tv_opinion_count = (TextView) findViewById(R.id.tv_opinion_count);

        iv_opinion_back.setOnClickListener(this);
        bt_opinion_submit.setOnClickListener(this);

        et_opinion_back.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remaining-count text. For example, 150 typed characters gives 200 - 150 = 50.
                tv_opinion_count.setText("\u8fd8\u53ef\u8f93\u5165" + (200 - s.length()) +"\u5b57");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_opinion_back) {
            UiUtils.closeKeyboard(OpinionBackActivity.this);
            OpinionBackActivity.this.finish();
        } else if (id == R.id.bt_opinion_submit) {
            // Trimming makes input of only spaces count as empty.
            String inputstr = et_opinion_back.getText().toString().trim();
            if (!StringUtils2.isEmpty(inputstr)){

                boolean emoji = StringUtils2.isEmoji(inputstr);
                if (!emoji){
                    // No request is sent while offline; a toast is shown for 2000 ms instead.
                    if(!NetworkUtil.isNetworkConnect(this)){
                        ToastCustom.makeText(this,"\u7f51\u7edc\u5df2\u65ad\u5f00\u8bf7\u68c0\u67e5\u7f51\u7edc",2000).show();
                        return;
                    }
                    submitRequest(inputstr);
                }else {
                    ToastUitl.showShort("\u4e0d\u80fd\u8f93\u5165\u8868\u60c5\u6216\u7279\u6b8a\u5b57\u7b26");
                }
            }else{
                ToastUitl.showShort("\u8f93\u5165\u7684\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
            }
        }
    }

    private void submitRequest(String string) {
        // The token is read from preferences under "TOKEN" and sent with the text.
        PreferencesUtil preferencesUtil = new PreferencesUtil(this);
        noMineOpinBackUserCaseLazy.get().fill(string,preferencesUtil.gPrefStringValue("TOKEN")).execute(new PerSubscriber<ResponseBody>(this) {

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                isDataing = false;
                try {
                    // The body is read once into a string here, and that string is used for both
                    // the log and JSON parsing.
                    String res = responseBody.string();
                    Log.e("\u610f\u89c1\u53cd\u9988\u8bf7\u6c42",res);
                    JSONObject object = new JSONObject(res);
                    // A missing "code" or "message" throws JSONException. That exception is caught
                    // below and only printed, so the user sees no toast.
                    String code = object.getString("code");
                    String message = object.getString("message");

                    // The "000101" code is checked before success and sends the user to login
                    // without any message.
                    if ("000101".equals(code)){
                        MineNavigate.mine2Login(OpinionBackActivity.this);
                        return;
                    }
                    if (code.equals("000000")) {
                        ToastBox.makeText(OpinionBackActivity.this,"\u63d0\u4ea4\u6210\u529f",2000).show();
                        UiUtils.closeKeyboard(OpinionBackActivity.this);
                        OpinionBackActivity.this.finish();
                        return;

                    } else ToastUitl.showShort(message);

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isDataing = false;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }
}
