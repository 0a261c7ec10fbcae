/*
 * Stand-in for YCWebView's X5WebChromeClient (com.ycbjie.webviewlib), which no registry here
 * serves: progress and title go to the InterWebListener; a page's full-screen (video) view is
 * laid over the activity's window while the web view is hidden, told to the VideoWebListener.
 */
package com.ycbjie.webviewlib;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class X5WebChromeClient extends WebChromeClient {
    private final WebView webView;
    private final Activity activity;
    private InterWebListener webListener;
    private VideoWebListener videoWebListener;
    private View customView;
    private android.webkit.WebChromeClient.CustomViewCallback customViewCallback;

    public X5WebChromeClient(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    public void setWebListener(InterWebListener listener) {
        webListener = listener;
    }

    public void setVideoWebListener(VideoWebListener listener) {
        videoWebListener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (webListener != null) {
            webListener.startProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (webListener != null) {
            webListener.showTitle(title);
        }
    }

    @Override
    public void onShowCustomView(View view, android.webkit.WebChromeClient.CustomViewCallback callback) {
        if (customView != null || activity == null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setVisibility(View.GONE);
        if (videoWebListener != null) {
            videoWebListener.showVideoFullView();
            videoWebListener.hindWebView();
        }
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        removeVideoView();
        webView.setVisibility(View.VISIBLE);
        if (videoWebListener != null) {
            videoWebListener.hindVideoFullView();
            videoWebListener.showWebView();
        }
    }

    public boolean inCustomView() {
        return customView != null;
    }

    public void hideCustomView() {
        onHideCustomView();
    }

    /** 移除全屏视图（页面关闭时） */
    public void removeVideoView() {
        if (customView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) customView.getParent();
        if (parent != null) {
            parent.removeView(customView);
        }
        customView = null;
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }
}
