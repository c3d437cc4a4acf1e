/*
 * Shows a web page passed in through the "Url" intent extra inside a WebView, titled by the
 * optional "name" extra. initView wires the close button to finish the screen and the back button
 * to step back through the WebView's history. It then configures the WebView and loads the page.
 * Network state only decides which layer is visible: either the page view with its back button, or
 * the error layer. Tapping the error layer reloads the same url once the network is up.
 */
package com.obbero.mine.fragment.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;

/**
 *    用户使用教程
 */

public class UseCourseActivity extends BaseActivity {

    private WebView wv_benefit;
    private ImageView iv_use_close;
    private ImageView iv_benefit_back;
    private FrameLayout fl_neterror;
    private TextView tv_webview_title;
    /**
     * Page address read once from the "Url" extra; the retry listener reloads this same value.
     */
    private String url;
    private WebSettings webSettings;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_use_course;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    protected void initView() {
        // Both extras may be absent: a null name leaves the layout's default title, and a null or
        // empty url skips loading and shows a toast instead.
        url = getIntent().getStringExtra("Url");
        String name = getIntent().getStringExtra("name");
        fl_neterror = findViewById(R.id.fl_neterror);
        fl_neterror.setOnClickListener(listener);
        tv_webview_title = findViewById(R.id.tv_webview_title);
        iv_use_close = findViewById(R.id.iv_use_close);
        wv_benefit = findViewById(R.id.wv_usecourse);
        iv_benefit_back = findViewById(R.id.iv_usecourse_back);
        if (name != null) {
            tv_webview_title.setText(name);
        }
        iv_use_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_benefit_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wv_benefit.goBack();
            }
        });
        wv_benefit.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webSettings = wv_benefit.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A cached copy is used whenever one exists, even if stale; the network is hit only on a
        // cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);            //支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        wv_benefit.requestFocusFromTouch();
        webSettings.setNeedInitialFocus(true);
        webSettings.supportMultipleWindows();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        //==============dom storage===========================
        webSettings.setDomStorageEnabled(true);

        webSettings.setPluginState(
                WebSettings.PluginState.ON);
        if (url != null && !"".equals(url)) {
            // Loading starts before the network check, so the page is requested even when offline;
            // the check below only switches which layer is shown.
            wv_benefit.loadUrl(url);
            if (NetworkUtil.isNetworkConnect(this)) {
                fl_neterror.setVisibility(View.GONE);
                wv_benefit.setVisibility(View.VISIBLE);
                iv_benefit_back.setVisibility(View.VISIBLE);
            } else {
                fl_neterror.setVisibility(View.VISIBLE);
                wv_benefit.setVisibility(View.GONE);
                iv_benefit_back.setVisibility(View.GONE);
            }
        } else {
            ToastUitl.showShort("链接地址错误");
        }
    }


    /**
     * Tapping the error layer retries only when a network is available; otherwise the tap does
     * nothing and the error layer stays.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 重新加载
            if (NetworkUtil.isNetworkConnect(UseCourseActivity.this)) {
                wv_benefit.loadUrl(url);
                fl_neterror.setVisibility(View.GONE);
                wv_benefit.setVisibility(View.VISIBLE);
                iv_benefit_back.setVisibility(View.VISIBLE);
            }
        }
    };
}
