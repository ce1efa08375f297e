package com.soldenia.common.byh.widget;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The settings the app's web pages (e.g. the DICOM image viewer) need: JavaScript and DOM
 * storage on, the page fitted to the screen width and zoomable by pinch, http resources
 * allowed inside https pages.
 */
public class WebViewUtils {

    public static void setSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setDefaultTextEncodingName("utf-8");
    }
}
