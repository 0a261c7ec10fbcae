/*
 * Stand-in for the Tencent X5 WebChromeClient (com.tencent.smtt.sdk), which no registry here
 * serves: receives the platform WebView's progress, title and full-screen callbacks (see WebView).
 */
package com.tencent.smtt.sdk;

import android.view.View;

public class WebChromeClient {
    public WebChromeClient() {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    /**
     * Takes the platform's callback type, where X5 passes its own
     * IX5WebChromeClient.CustomViewCallback.
     */
    public void onShowCustomView(View view, android.webkit.WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }
}
