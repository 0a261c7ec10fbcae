/*
 * Stand-in for the Tencent X5 WebSettings (com.tencent.smtt.sdk), which no registry here serves:
 * each setting is handed on to the platform WebView's android.webkit.WebSettings.
 */
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;

    public enum LayoutAlgorithm {
        NORMAL, SINGLE_COLUMN, NARROW_COLUMNS
    }

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean b) {
        settings.setJavaScriptEnabled(b);
    }

    public void setUseWideViewPort(boolean b) {
        settings.setUseWideViewPort(b);
    }

    public void setLoadWithOverviewMode(boolean b) {
        settings.setLoadWithOverviewMode(b);
    }

    public void setDomStorageEnabled(boolean b) {
        settings.setDomStorageEnabled(b);
    }

    public void setAppCacheEnabled(boolean b) {
        settings.setAppCacheEnabled(b);
    }

    public void setSupportZoom(boolean b) {
        settings.setSupportZoom(b);
    }

    public void setBuiltInZoomControls(boolean b) {
        settings.setBuiltInZoomControls(b);
    }

    public void setDisplayZoomControls(boolean b) {
        settings.setDisplayZoomControls(b);
    }

    public void setDatabaseEnabled(boolean b) {
        settings.setDatabaseEnabled(b);
    }

    public void setGeolocationEnabled(boolean b) {
        settings.setGeolocationEnabled(b);
    }

    public void setGeolocationDatabasePath(String path) {
        settings.setGeolocationDatabasePath(path);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm l) {
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(l.name()));
    }

    public void setCacheMode(int mode) {
        settings.setCacheMode(mode);
    }
}
