/*
 * Hosts one web page in an embedded WebView. onCreate enables JavaScript and DOM storage, keeps
 * http and https links inside the view, copies each page title into the title bar, and loads the
 * extra "url". The back key walks the page history before it closes the screen, and onDestroy
 * releases the view.
 */
package com.by.yuquan.app.webview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/** Opens the page of the extra "url" in a web view; the page's title goes in the title bar. */
public class AutoWebViewActivity1 extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autowebviewactivity1_layout);
        // The title starts empty and is filled once the page reports its own title.
        setTitleName("");
        webView = findViewById(R.id.auto_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links starting with "http", which includes https, load inside this view and
                // return true. Other schemes return false and are left to the WebView's default
                // handling.
                if (url != null && url.startsWith("http")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitleName(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url the view stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the page has history; after that the screen closes as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            // Clearing the field lets the null check in onKeyDown skip the destroyed view.
            webView = null;
        }
        super.onDestroy();
    }
}
