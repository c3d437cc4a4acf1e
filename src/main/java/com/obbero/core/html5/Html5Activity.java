/*
 * Single-WebView browser screen: onCreate wires the title and progress views to the page's chrome
 * callbacks, then loads the page; back navigation and teardown go through the same WebView field.
 */
package com.obbero.core.html5;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obbero.core.R;

/**
 * Web page screen for banner adverts, push messages and message links: loads the "url" extra in a
 * WebView, follows links inside it, and shows the page title and a load bar. Back goes back in
 * the page history first.
 */
public class Html5Activity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html5);
        final TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        final ProgressBar progress = (ProgressBar) findViewById(R.id.pb_web);
        webView = (WebView) findViewById(R.id.web_html5);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's back button reuses onBackPressed, so it steps back through page
                // history before closing.
                onBackPressed();
            }
        });
        // Scripts and DOM storage are enabled, and wide viewport plus overview mode scale a page
        // to fit the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                // The bar hides at 100 and reappears when a later load reports progress again,
                // such as after a link tap.
                progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Released explicitly before the activity itself is torn down.
        webView.destroy();
        super.onDestroy();
    }
}
