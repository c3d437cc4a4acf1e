/*
 * Shows the user agreement page from Constant.Url.URL plus "/teacher/userAgreement" in a WebView,
 * with a full-screen layout and a transparent status bar on API 21 and above. If there is no
 * network when the screen opens, an error overlay is shown instead of the WebView. Tapping the
 * overlay checks the network again and, once the device is online, hides the overlay and reloads
 * the page. Links inside the page are handled in the WebViewClient: tel: links open through an
 * ACTION_VIEW intent, and http and https links stay in the same WebView.
 */
package com.obbero.mine.fragment.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obbero.core.Constant;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;

public class RuleActivity extends BaseActivity {
    private WebView web_rule;
    private ImageView iv_myprofit_back;
    private FrameLayout fl_neterror;
    private WebSettings webSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The second setSystemUiVisibility call replaces the flags set by the first, so the final
        // flags are LAYOUT_FULLSCREEN with LIGHT_STATUS_BAR; the color string has zero alpha,
        // which makes the status bar fully transparent.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.parseColor("#00ffffff"));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        initView();
    }

    private void initView() {
        fl_neterror = (FrameLayout) findViewById(R.id.fl_neterror);
        iv_myprofit_back = (ImageView) findViewById(R.id.iv_myprofit_back);
        iv_myprofit_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        web_rule = (WebView) findViewById(R.id.web_rule);
        // Only toggles visibility; the page load at the end of initView still runs even when this
        // offline branch is taken.
        if (!NetworkUtil.isNetworkConnect(this)) {
            fl_neterror.setVisibility(View.VISIBLE);
            web_rule.setVisibility(View.GONE);
        }
        fl_neterror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap rechecks connectivity; if the device is still offline the overlay stays
                // up, and if it is online the overlay is hidden and the agreement URL is loaded
                // again.
                if (!NetworkUtil.isNetworkConnect(RuleActivity.this)) {
                    fl_neterror.setVisibility(View.VISIBLE);
                    web_rule.setVisibility(View.GONE);
                } else {
                    fl_neterror.setVisibility(View.GONE);
                    web_rule.setVisibility(View.VISIBLE);
                    web_rule.loadUrl(Constant.Url.URL + "/teacher/userAgreement");
                }
            }
        });
        // Returning true for every URL means the WebView never navigates by itself: tel: opens a
        // dial intent, http and https are reloaded into this view, and any other scheme is
        // dropped.
        web_rule.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {  //如果是拨号页面
                    Intent dialIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(dialIntent);
                } else if (url.startsWith("http:") || url.startsWith("https:")) { //如果是http链接地址
                    view.loadUrl(url); //还是加载该url，在webview中
                }
                return true;
            }
        });
        // The settings are applied after the client is attached but before the first loadUrl, so
        // they are in effect for the initial page.
        webSettings = web_rule.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        webSettings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        web_rule.requestFocusFromTouch();//支持获取手势焦点。
        webSettings.setNeedInitialFocus(true);
        webSettings.supportMultipleWindows();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片

        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        // The initial load of the agreement page, which the overlay tap repeats once the device is
        // back online.
        web_rule.loadUrl(Constant.Url.URL + "/teacher/userAgreement");

    }

    @Override
    protected int getContentViewId() {
        // Used by BaseActivity to supply the layout that holds web_rule, the back button, and the
        // error overlay.
        return R.layout.activity_rule;
    }
}
