/*
 * Shows a page for buying data-traffic packages. It loads the package list and remaining balance,
 * keeps the selected price, package id and validity period, requests a payment order with that id,
 * and passes the order to the WeChat SDK. A selection arrives either as a CourseEvens EventBus
 * event or through a direct setPayMoneys call. Both paths write the shared payMoney, id_2 and time
 * fields that buyFlow later reads. The payment outcome comes back as a WXPayResult event.
 * Injection must run before initView starts the first load, and EventBus registration in onCreate
 * is paired with unregister in onDestroy.
 */
package com.obbero.mine.fragment.ui.tourist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.mine.FlowBuyUserCase;
import com.obbero.base.base.domain.usercase.mine.FlowPayInfoUserCase;
import com.obbero.core.bean.WXPayResult;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastError;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.FlowPayAdapter;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.bean.FlowBean;
import com.obbero.mine.fragment.events.CourseEvens;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class FlowPayActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Wrapped in Lazy, so the use case is only obtained on the first get() call, which getFlowInfo
     * makes; later calls reuse that instance.
     */
    @Inject
    Lazy<FlowPayInfoUserCase> flowPayInfoUserCase;
    private FrameLayout fl_neterror;
    private RelativeLayout rl_content;
    private PreferencesUtil sp;
    private ImageView iv_flow_back;
    private GridView gv_payitem;
    private FlowPayAdapter adapter;
    private ArrayList<FlowBean.DataBean> flowList;
    private TextView tv_pay_money;
    private TextView tv_pay;
    private TextView tv_pay_record;
    private TextView tv_consume_record;
    private TextView tv_rest_flow;
    private TextView tv_unit;
    private TextView tv_effective_time;
    /**
     * These three hold the current selection. They stay null until an event or setPayMoneys call
     * sets them, and buyFlow sends id_2 as it is.
     */
    private String payMoney;
    private String id_2;
    private String time;
    @Inject
    Lazy<FlowBuyUserCase> flowBuyUserCase;
    private IWXAPI api;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_flow_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, because initView calls getFlowInfo, which dereferences the
        // injected flowPayInfoUserCase.
        getDaggerInstance().inject(this);
        // Registration lets the @Subscribe methods setPayMoney and wxResult receive posted events.
        EventBus.getDefault().register(this);
        // The API object is created and registered once here, so buyFlow can call isWXAppInstalled
        // and sendReq on it later.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",false);
        api.registerApp("YOUR_WX_APP_ID");
        initView();
    }

    private void initView() {
        sp=new PreferencesUtil(this);
        tv_effective_time = (TextView) findViewById(R.id.tv_effective_time);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        fl_neterror = (FrameLayout) findViewById(R.id.fl_neterror);
        iv_flow_back = (ImageView) findViewById(R.id.iv_flow_back);
        gv_payitem = (GridView) findViewById(R.id.gv_payitem);
        tv_rest_flow= (TextView) findViewById(R.id.tv_rest_flow);
        tv_unit= (TextView) findViewById(R.id.tv_unit);
        tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        tv_pay_record = (TextView) findViewById(R.id.tv_pay_record);
        tv_consume_record = (TextView) findViewById(R.id.tv_consume_record);

        // The error frame is the retry button: tapping it runs a full reload through the listener
        // field.
        fl_neterror.setOnClickListener(listener);
        iv_flow_back.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        tv_pay_record.setOnClickListener(this);
        tv_consume_record.setOnClickListener(this);
        flowList = new ArrayList<>();
        // The adapter is given flowList itself, so getFlowInfo refreshes the grid by changing that
        // list and then calling notifyDataSetChanged.
        adapter = new FlowPayAdapter(this, flowList, true);
        gv_payitem.setAdapter(adapter);
        // false here means the first load fills the package list as well as the balance.
        getFlowInfo(false);
    }
    /**
     * Receives the selected package. name becomes the price, cuorseIds becomes the id sent to the
     * purchase use case, and isNow becomes the validity text.
     */
    @Subscribe
    public void setPayMoney(CourseEvens evens) {
        payMoney= evens.name;
        id_2 = evens.cuorseIds;
        time = evens.isNow;
        // The price is bolded through Html.fromHtml and followed by the yuan unit, for example 10
        // shows as a bold "10" then " 元".
        tv_pay_money.setText(Html.fromHtml("<b>" + payMoney + "</b> 元"));
        tv_effective_time.setText("购买时生效，有效期" + time);
    }
    @Override
    public void onClick(View v) {
        // Independent if checks rather than else-if. A click still runs at most one branch,
        // because each view matches only one condition.
        if(v==iv_flow_back){
            this.finish();
        }
        if(v==tv_pay){
            buyFlow();
        }
        if(v==tv_pay_record){
            startActivity(new Intent(this,FRechargeRecordActivity.class).putExtra("title","流量充值记录"));
        }
        if(v==tv_consume_record){
            startActivity(new Intent(this,FRechargeRecordActivity.class).putExtra("title","流量消耗记录"));
        }
    }
    /**
     * When isrefresh is true, only the balance text (ext) is updated, and the list and current
     * selection stay as they are. When it is false, the list is cleared and refilled from the
     * response.
     */
    private void getFlowInfo(final Boolean isrefresh) {
        flowPayInfoUserCase.get().fill(sp.gPrefStringValue("TOKEN")).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any request error hides the content and shows the retry frame.
                fl_neterror.setVisibility(View.VISIBLE);
                rl_content.setVisibility(View.GONE);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // The content is shown before the code is checked, so a non-success code still
                // leaves the content visible.
                fl_neterror.setVisibility(View.GONE);
                rl_content.setVisibility(View.VISIBLE);
                try {
                    // string() reads the body; the same text is then parsed twice, once as a
                    // JSONObject for code and message and once into FlowBean.
                    String strjson = responseBody.string();
                    Log.e("充值页面请求",strjson);
                    JSONObject jsonObject=new JSONObject(strjson);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    // Only code "000000" reaches the success branch that reads ext and data.
                    if ("000000".equals(code)) {
                        FlowBean responseBeen = (FlowBean) JsonUtilChain.json2Bean(strjson, FlowBean.class);
                        if(isrefresh){
                            tv_rest_flow.setText(responseBeen.ext);
                        }else{
                            flowList.clear();
                            tv_rest_flow.setText(responseBeen.ext);
                            flowList.addAll(responseBeen.data);
                            adapter.notifyDataSetChanged();
                        }
                    } else if ("000101".equals(code)) {//帐号被踢出
                        MineNavigate.mine2Login(FlowPayActivity.this, false);
                    } else {
                        // Any other code shows the server's message as a short toast.
                        ToastUitl.showShort(message);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void buyFlow() {
        Log.e("充值id",""+id_2);
        // The request sends the stored TOKEN preference and the selected id_2.
        flowBuyUserCase.get().fill(sp.gPrefStringValue("TOKEN"),id_2).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String strjson = responseBody.string();
                    Log.e("流量购买请求",strjson);
                    JSONObject jsonObject=new JSONObject(strjson);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    if ("000000".equals(code)) {
                        // Each field of the returned data object is copied into the matching
                        // PayReq field. A missing key throws JSONException and falls into the
                        // catch below, so no request is sent.
                        JSONObject data=jsonObject.getJSONObject("data");
                        PayReq req = new PayReq();
                        req.appId			= data.getString("appid");
                        req.partnerId		= data.getString("partnerid");
                        req.prepayId		= data.getString("prepayid");
                        req.nonceStr		= data.getString("noncestr");
                        req.timeStamp		= data.getString("timestamp");
                        req.packageValue	= data.getString("package");
                        req.sign			= data.getString("sign");
                        // extData is a fixed string, not taken from the response.
                        req.extData			= "app data";
                        // Without the WeChat client installed, only a toast is shown and no
                        // request is sent.
                        if(!api.isWXAppInstalled()){
                            ToastUitl.showShort("您还未安装微信客户端");
                        } else {
                            // The payment outcome is not returned here; it later arrives as a
                            // WXPayResult event handled by wxResult.
                            api.sendReq(req);
                        }
                    } else if ("000101".equals(code)) {//帐号被踢出
                        MineNavigate.mine2Login(FlowPayActivity.this, false);
                    } else {
                        ToastUitl.showShort(message);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }
    //设置选中的充值金额、充值id和有效期
    public void setPayMoneys(String payMoney,String id_2,String time) {
        // Does the same as the setPayMoney event handler: it writes the three selection fields and
        // updates the price and validity texts.
        this.payMoney = payMoney;
        this.id_2 = id_2;
        this.time = time;
        Log.e("prefPrice",""+payMoney);
        tv_pay_money.setText(Html.fromHtml("<b>" + payMoney + "</b> 元"));
        tv_effective_time.setText("购买时生效，有效期" + time);
    }
    /**
     * Retry action for the error frame. It reloads with isrefresh false, so the list is replaced,
     * not just the balance.
     */
    private View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getFlowInfo(false);
        }
    };
    @Subscribe
    public void wxResult(WXPayResult wxPayResult) {
        Log.e("wxResult",""+wxPayResult.getResult());
        // 0 shows a success toast and refreshes the balance, -1 shows a failure toast, and -2
        // shows a cancel toast. Any other value is only logged.
        switch (wxPayResult.getResult()) {
            case 0:
                Log.e("wxResult1",""+wxPayResult.getResult());
                ToastBox.makeText(this,"支付成功", 2000).show();
                // true keeps the list and selection and only updates the remaining balance after
                // paying.
                getFlowInfo(true);
                break;
            case -1:
                ToastError.makeText(this, "支付失败", 2000).show();
                break;
            case -2:
                ToastError.makeText(this, "取消支付", 2000).show();
                break;
        }
    }
}
