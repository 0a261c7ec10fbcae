/*
 * Stand-in for YCWebView's VideoWebListener (com.ycbjie.webviewlib), which no registry here
 * serves: X5WebChromeClient tells it when a page's full-screen view comes and goes.
 */
package com.ycbjie.webviewlib;

public interface VideoWebListener {
    void showVideoFullView();

    void hindVideoFullView();

    void showWebView();

    void hindWebView();
}
