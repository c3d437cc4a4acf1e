/*
 * Shows the benefits web page inside a fragment and lets that page start WeChat shares. initView
 * finds the WebView and back button, builds the start address from Constant.Url.URL, installs a
 * WebViewClient that records each page start and routes link taps, registers the ShareFromJs
 * bridge as myObj, sets up the WebSettings and then loads the page. The address stored in
 * currentPageUrl is state shared between the UI thread and the bridge. Each share call checks it
 * through isOwnPage before parsing its JSON and handing the fields to UiUtils.share.
 */
package com.obbero.benefit.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import bean.ShareBean;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.obbero.benefit.R;
import com.obbero.core.Constant;
import com.obbero.core.presenter.mvp2.BaseFragment;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.UiUtils;

public class BenefitFragment extends BaseFragment {


    private WebView wv_benefit;
    private String url;
    private WebSettings webSettings;
    private ImageView iv_benefit_back;
    /**
     * Written by onPageStarted on the UI thread and read by the bridge methods, which WebView
     * calls on its own background thread; volatile makes the latest write visible to them.
     */
    private volatile String currentPageUrl;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_benefit;
    }

    @Override
    protected void initView() {
        wv_benefit = ((WebView) rootView.findViewById(R.id.wv_benefit));
        iv_benefit_back = ((ImageView) rootView.findViewById(R.id.iv_benefit_back));
        // Built from Constant.Url.URL, so it follows the build type or the obbero.url system
        // property.
        url = Constant.Url.URL + "/weixin/welfareIndex?type=android";
        iv_benefit_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back through the WebView's own history, not the fragment back stack.
                wv_benefit.goBack();
            }
        });
        wv_benefit.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap favicon) {
                // Stored before anything else so that isOwnPage judges share calls against the
                // page that is now loading.
                currentPageUrl = s;
                super.onPageStarted(webView, s, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Because true is returned below, the WebView never loads a URL by itself. tel:
                // links go to whichever app handles ACTION_VIEW for them, http and https links are
                // loaded again in this same view, and any other scheme is dropped silently.
                if (s.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                    startActivity(intent);
                } else if (s.startsWith("http:") || s.startsWith("https:")) {
                    webView.loadUrl(s); //加载新的url
                }
                return true;
            }
        });
        // Page scripts reach the bridge as window.myObj, and only the methods marked
        // @JavascriptInterface can be called.
        wv_benefit.addJavascriptInterface(new ShareFromJs(getContext()), "myObj");
        webSettings = wv_benefit.getSettings();


        webSettings.setJavaScriptEnabled(true);

        webSettings.setDefaultTextEncodingName("utf-8");
        //以下支持缩放放大功能（自适应，不滚动）
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);  //support zoom

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        wv_benefit.requestFocusFromTouch();

        webSettings.setNeedInitialFocus(true);
        webSettings.supportMultipleWindows();
        webSettings.setAllowFileAccess(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);//support auto load images

        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能

        webSettings.setPluginState(WebSettings.PluginState.ON);

        // Loaded last so that the client, the bridge and the settings are all in place before the
        // first request.
        wv_benefit.loadUrl(url);
        Log.e("url", url);
    }

    @Override
    public void initPresenter() {

    }

    private boolean isOwnPage() {
        // Read once into a local, so the null check and the host comparison see the same value
        // even if a new page starts in between.
        String page = currentPageUrl;
        if (page == null) {
            return false;
        }
        // The result is true only when the current page's host equals the host of
        // Constant.Url.URL, ignoring case. An address with no host, such as about:blank, gives
        // null, and equalsIgnoreCase then returns false.
        String baseHost = Uri.parse(Constant.Url.URL).getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(Uri.parse(page).getHost());
    }

    public class ShareFromJs {
        Context mContxt;

        public ShareFromJs(Context context) {
            mContxt = context;
        }


        @JavascriptInterface
        public void shareToWx(String content) {
            // Calls made while a page from another host is showing return here, so only pages on
            // the app's own host can start a share.
            if (!isOwnPage()) {
                return;
            }
            Log.e("wx", content);
            // The JSON text is mapped onto ShareBean, and its title, description, image, link and
            // type are passed to UiUtils.share in that order.
            ShareBean shareBean = JsonUtilChain.json2Bean(content, ShareBean.class);
            UiUtils.share(Wechat.NAME, mContxt, shareBean.getShare_title(), shareBean.getShare_desc(), shareBean.getImgUrl(), shareBean.getShare_link(), shareBean.getShare_type());
        }

        @JavascriptInterface
        public void shareToPyq(String content) {
            if (!isOwnPage()) {
                return;
            }
            Log.e("pyq", content);
            ShareBean shareBean = JsonUtilChain.json2Bean(content, ShareBean.class);
            // Differs from shareToWx only in the platform name passed to UiUtils.share.
            UiUtils.share(WechatMoments.NAME, mContxt, shareBean.getShare_title(), shareBean.getShare_desc(), shareBean.getImgUrl(), shareBean.getShare_link(), shareBean.getShare_type());
        }
    }
}
