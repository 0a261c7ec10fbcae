/*
 * Stand-in for YCWebView's InterWebListener (com.ycbjie.webviewlib), which no registry here
 * serves: what X5WebViewClient and X5WebChromeClient tell the page's screen.
 */
package com.ycbjie.webviewlib;

public interface InterWebListener {
    void hindProgressBar();

    void showErrorView(int type);

    void showTitle(String title);

    void startProgress(int newProgress);
}
