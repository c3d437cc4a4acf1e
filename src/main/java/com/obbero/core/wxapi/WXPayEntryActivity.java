/*
 * Builds an IWXAPI with the app id and hands it each intent it receives; the SDK answers through
 * onResp, which turns a payment answer into an event. An intent the SDK does not handle closes the
 * activity at once.
 */
package com.obbero.core.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obbero.core.Constant;
import com.obbero.core.bean.WXPayResult;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat starts this screen with the answer to a payment request (the name is WeChat's rule). It
 * posts the answer's code as a WXPayResult on EventBus (0 paid, -1 failed, -2 cancelled), where
 * the buy and recharge screens wait for it, and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.APP_ID, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the running activity receives a new answer.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    /**
     * Requests from WeChat are ignored; only responses matter here.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types post nothing, and the activity closes either way.
        if (resp instanceof PayResp) {
            WXPayResult result = new WXPayResult();
            // Passes the raw errCode unchanged; receivers decide what it means.
            result.setResult(resp.errCode);
            EventBus.getDefault().post(result);
        }
        finish();
    }
}
