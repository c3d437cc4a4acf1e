/*
 * Shows one message's content and creation time, fetched from the server when the screen is
 * created, and offers a back button and a button that places a phone call. The request is filled
 * with the stored token and the id passed in the launching Intent. The JSON reply decides between
 * showing the message, sending the user to login, or toasting the server's message.
 */
package com.obbero.mine.fragment.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.mine.NoMineMsgDeetailUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.utils.PreferencesUtil;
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

public class MessageDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_msgdet_back;
    private TextView tv_msgdel_time, tv_mes_del_content, tv_call_service;
    private PreferencesUtil sp;
    private Boolean isDataings;

    // 消息详情
    @Inject
    Lazy<NoMineMsgDeetailUserCase> noMineMsgDeetailUserCaseLazy;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before initView, because initView ends by starting the request that
        // reads noMineMsgDeetailUserCaseLazy; in the other order that field would still be null.
        getDaggerInstance().inject(this);
        initView();
    }

    private void initView() {
        sp = new PreferencesUtil(this);
        tv_mes_del_content = (TextView) findViewById(R.id.tv_mes_del_content);
        iv_msgdet_back = (ImageView) findViewById(R.id.iv_msgdet_back);
        tv_msgdel_time = (TextView) findViewById(R.id.tv_msgdel_time);
        tv_call_service = (TextView) findViewById(R.id.tv_call_service);
        iv_msgdet_back.setOnClickListener(this);
        tv_call_service.setOnClickListener(this);

        // Runs last so the text views the reply writes into are already looked up.
        getMsgDetailData();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_msgdet_back) {
            finish();
        } else if (id == R.id.tv_call_service) {
            // Without CALL_PHONE the tap only asks for it, on API 23 and up, and returns; no call
            // is placed on this tap, so the user taps again once it is granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
                }
                return;
            }
            // ACTION_CALL dials at once without showing the dialer, which is why the permission
            // check above must pass first.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:0123456789"));
            startActivity(intent);
        }
    }

    // 获取消息详情数据
    private void getMsgDetailData() {
        Log.e("传进来的id", getIntent().getStringExtra("id"));
        // get() builds the use case on first use; fill takes the saved TOKEN preference and the id
        // extra, and the reply arrives in the subscriber below.
        noMineMsgDeetailUserCaseLazy.get().fill(sp.gPrefStringValue("TOKEN"), getIntent().getStringExtra("id")).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                isDataings = false;
                try {
                    // string() reads the whole body and can be called only once, so the text is
                    // kept in a local for both logging and parsing.
                    String result = responseBody.string();
                    Log.e("消息详情请求", result);
                    JSONObject jsonObject = new JSONObject(result);
                    // 000101 is checked first and leads to login; 000000 means a data object whose
                    // content and createTime are shown; any other code toasts the reply's message
                    // field.
                    if ("000101".equals(jsonObject.getString("code"))) {
                        MineNavigate.mine2Login(MessageDetailActivity.this);
                    } else {
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            tv_mes_del_content.setText(data.getString("content"));
                            tv_msgdel_time.setText(data.getString("createTime"));
                        } else {
                            ToastUitl.showShort(jsonObject.getString("message"));
                        }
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
                isDataings = false;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }
}
