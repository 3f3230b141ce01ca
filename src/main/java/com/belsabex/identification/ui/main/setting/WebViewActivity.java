/*
 * Makes a WebView the activity's whole content and loads the address from the launching intent's
 * web_url extra.
 */
package com.belsabex.identification.ui.main.setting;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belsabex.identification.ui.base.BaseActivity;

/**
 * Shows the page of the "web_url" extra.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Without a WebViewClient, clicked links would open outside the app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }
}
