/*
 * Shows the "url" extra in a WebView built in code and placed inside fl_web, with the "title"
 * extra on the toolbar. The back key walks the page history before leaving the screen, and
 * onDestroy detaches and destroys the WebView.
 */
package com.soldato.myapplication.activitys.common;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

/**
 * Opens a link from a post ("url" extra) in a web view under the "title" extra.
 */
public class NewSomethingWebviewActivity extends BaseAppCompatActivity {

    @BindView(R.id.tb_webview)
    TextFinishToolbar tbWebview;
    @BindView(R.id.fl_web)
    FrameLayout flWebview;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_something_webview);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        // A missing title shows as empty text.
        tbWebview.setTitle(title == null ? "" : title);
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps links loading inside this view.
        webView.setWebViewClient(new WebViewClient());
        flWebview.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String url = getIntent().getStringExtra("url");
        // Without a url, the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns to the previous page while there is one; on the first page it closes the
        // screen as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The view is taken out of its parent before destroy, so it is no longer attached when
        // released.
        flWebview.removeView(webView);
        webView.destroy();
        super.onDestroy();
    }
}
