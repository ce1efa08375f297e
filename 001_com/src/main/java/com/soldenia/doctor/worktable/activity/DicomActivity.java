/*
 * Loads the URL from the loadUrl extra into a ProgressWebView and shows the title extra in the
 * toolbar. Back presses step through the WebView's history first, and the activity finishes only
 * when there is no earlier page. Links the user clicks open inside the same WebView.
 */
package com.soldenia.doctor.worktable.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soldenia.common.base.BaseWebViewActivity;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.widget.ProgressWebView;
import com.soldenia.common.byh.widget.WebViewUtils;
import com.soldenia.doctor.worktable.R;

import org.jetbrains.annotations.NotNull;

public class DicomActivity extends BaseWebViewActivity implements IToolView {
    private WebView webView;
    private String loadUrl;
    private String title;

    @Override
    public void onClickBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void start() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, or with an empty title, the toolbar keeps its default text.
        if (bundle != null) {
            loadUrl = bundle.getString("loadUrl");
            title = bundle.getString("title");
            if (!TextUtils.isEmpty(title)) {
                vToolTitleTextView.setText(title);
            }
        }
        // The cast requires activity_webview in the layout to be a ProgressWebView.
        webView = (ProgressWebView) findViewById(R.id.activity_webview);
        WebViewUtils.setSettings(webView);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes the WebView load each clicked link itself, so links do not
                // go to another app.
                return false;
            }
        });
        webView.loadUrl(loadUrl);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.worktab_activity_official_site;
    }

    @NotNull
    @Override
    public View getVToolView() {
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {
        finish();
    }
}
