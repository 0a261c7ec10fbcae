/*
 * Hosts an X5WebView that loads the URL passed to newInstance. One listener feeds page progress
 * from both the chrome client and the view client into a progress bar. Pull-to-refresh reloads the
 * page currently shown. goBack leaves full-screen video before it steps back through history, and
 * onDestroyView detaches and destroys the web view. initView must run before lazyLoad, goBack or
 * the refresh listener, since those rely on the view and clients it sets up.
 */
package com.briravio.hanshan.module.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.briravio.hanshan.R;
import com.briravio.hanshan.base.LazyLoadFragment;
import com.briravio.hanshan.common.ImageJavascriptInterface;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;
import com.ycbjie.webviewlib.InterWebListener;
import com.ycbjie.webviewlib.VideoWebListener;
import com.ycbjie.webviewlib.WebProgress;
import com.ycbjie.webviewlib.X5WebChromeClient;
import com.ycbjie.webviewlib.X5WebView;
import com.ycbjie.webviewlib.X5WebViewClient;

public class WebViewFragment extends LazyLoadFragment {
    @BindView(R.id.web_view)
    X5WebView webView;

    @BindView(R.id.progress)
    WebProgress mProgressBar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * This starting value is replaced by the argument in initView.
     */
    private String url = "https://weibo.com/exampleaccount";
    private X5WebChromeClient x5WebChromeClient;
    private X5WebViewClient x5WebViewClient;

    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // A missing "url" key gives null here. The same URL is loaded again each time lazyLoad
        // runs.
        url = getArguments().getString("url");
        webView.loadUrl(url);
        mProgressBar.show();
        mProgressBar.setColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        // Returning true for images consumes the long press, so no default long-press handling
        // follows on an image.
        webView.setOnLongClickListener(v -> handleLongImage());
        x5WebChromeClient = webView.getX5WebChromeClient();
        x5WebViewClient = webView.getX5WebViewClient();
        // Page scripts reach ImageJavascriptInterface under the name "imagelistener".
        webView.addJavascriptInterface(new ImageJavascriptInterface(mContext),"imagelistener");
        // One listener object serves both clients. It is a field initialised at construction, so
        // it already exists here.
        x5WebChromeClient.setWebListener(interWebListener);
        x5WebViewClient.setWebListener(interWebListener);
        x5WebChromeClient.setVideoWebListener(new VideoWebListener() {
            @Override
            public void showVideoFullView() {


            }

            @Override
            public void hindVideoFullView() {

            }

            @Override
            public void showWebView() {


            }

            @Override
            public void hindWebView() {

            }
        });
    }

    @Override
    protected void initClick() {
        super.initClick();
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Reloads whatever page is shown now, not the original URL, and resets the bar to 0.
            // The refresh indicator is closed 1000 ms later. When the current URL is empty,
            // nothing here closes it.
            if (!TextUtils.isEmpty(webView.getUrl())) {
                webView.loadUrl(webView.getUrl());
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(0);
                mRefreshLayout.finishRefresh(1000);
            }
        });
    }

    private InterWebListener interWebListener = new InterWebListener() {

        @Override
        public void hindProgressBar() {
            // Progress callbacks arrive through the shared listener set on both clients.
            mProgressBar.hide();
        }


        @Override
        public void showTitle(String title) {
        }

        @Override
        public void startProgress(int newProgress) {
            mProgressBar.setWebProgress(newProgress);
        }

        @Override
        public void showErrorView(int type) {
        }

    };

    @Override
    public void lazyLoad() {
        webView.loadUrl(url);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_web;
    }

    /**
     * Full-screen video is closed first; only otherwise is a page of history popped. When neither
     * applies, nothing happens.
     */
    public void goBack() {
        //视频全屏播放
        if (x5WebChromeClient != null && x5WebChromeClient.inCustomView()) {
            x5WebChromeClient.hideCustomView();
        } else if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    /**
     * Checks only the page history and ignores full-screen video.
     */
    public Boolean canGoBack(){
        return  webView.canGoBack();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (x5WebChromeClient != null) {
                x5WebChromeClient.removeVideoView();
            }
            if (webView != null) {
                // The view is removed from its parent and stripped of children before destroy(),
                // and the field is then nulled. Any exception in this teardown is logged and not
                // rethrown.
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            Log.e("X5WebViewActivity", e.getMessage());
        }
        super.onDestroy();
    }

    /**
     * 处理长按图片操作情况
     */
    private boolean handleLongImage() {
        // Both a plain image and an image inside a link count as an image hit.
        final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            return true;
        }
        return false;
    }

}
