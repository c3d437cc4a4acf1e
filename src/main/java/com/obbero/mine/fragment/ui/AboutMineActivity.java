/*
 * Shows the about screen. The version label comes from the installed package; the app icon, name
 * and company come from a request through the injected NoAboutMineUserCase. A failed request shows
 * the fl_neterror view, and tapping it repeats the same request. onCreate must inject before
 * initView, because initView starts the request through the injected lazy field.
 */
package com.obbero.mine.fragment.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.mine.NoAboutMineUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;

import dagger.Lazy;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutMineActivity extends BaseActivity{

    private TextView tv_version_1;
    private ImageView iv_icon_1;
    private TextView tv_name_1;
    private TextView tv_company_name;
    @Inject Lazy<NoAboutMineUserCase> noAboutMineUserCaseLazy;
    private FrameLayout fl_neterror;
    private Boolean isDataings;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about_mine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, which calls getAboutData and dereferences
        // noAboutMineUserCaseLazy.
        getDaggerInstance().inject(this);
        initView();
    }

    private void initView() {
        fl_neterror = (FrameLayout) this.findViewById(R.id.fl_neterror);
        // listener is a field initializer, so it is already assigned here even though it is
        // declared further down.
        fl_neterror.setOnClickListener(listener);
        tv_version_1 = (TextView) findViewById(R.id.tv_version_1);
        iv_icon_1 = (ImageView) findViewById(R.id.iv_icon_1);
        tv_name_1 = (TextView) findViewById(R.id.tv_name_1);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        ImageView iv_aboutmine_back = (ImageView) findViewById(R.id.iv_aboutmine_back);
        // The label is the package version name prefixed with "V ".
        tv_version_1.setText("V " + StringUtils2.getVersionName(this));
        iv_aboutmine_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getAboutData();
    }

    /**
     * 关于我们数据请求
     */
    private void getAboutData() {
        // Lazy.get() returns the same use-case instance on each retry; fill() prepares the request
        // and execute delivers the result to this subscriber.
        noAboutMineUserCaseLazy.get().fill().execute(new PerSubscriber<ResponseBody>(this) {

            @Override
            public void onNext(ResponseBody model) {
                super.onNext(model);
                isDataings = false;
                // Any response, even one with a non-"000000" code, hides the error view; only
                // onError shows it.
                fl_neterror.setVisibility(View.GONE);
                try {
                    // string() consumes the whole body, so it is read once and then parsed.
                    String json = model.string();
                    Log.e("关于我们请求", json);
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    // Only code "000000" fills the views; "data" must hold address, appName and
                    // company, or getString throws and the views stay unchanged.
                    if (code.equals("000000")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String address = data.getString("address");
                        String appName = data.getString("appName");
                        String company = data.getString("company");
                        // "address" is loaded as the icon image.
                        ImageLoaderUtils.display(AboutMineActivity.this, iv_icon_1, address);
                        tv_name_1.setText(appName);
                        tv_company_name.setText(company);
                    } else {
                        // Other codes show the server's "message" as a toast.
                        ToastUitl.showShort(message);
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
                // A network or transport failure makes the retry view visible.
                fl_neterror.setVisibility(View.VISIBLE);
            }
            
            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    /**
     * 重新获取数据监听
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The error view stays visible until a new response reaches onNext.
            getAboutData();
        }
    };
}
