/*
 * Shows one web page in an X5 web view with a title bar, a progress bar, pull-to-refresh and an
 * optional share panel. initView reads the page's title, url, img, note and isCanShare from the
 * launching Intent, and initData attaches the progress listener to both web clients and then loads
 * the url. The share click and the refresh listener reuse those fields later. The back key first
 * closes a custom view, then steps back through web history, and only then calls finisHandle.
 * onActivityResult passes results on to the share SDK, and onDestroy detaches and destroys the web
 * view.
 */
package com.briravio.hanshan.module.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseActivity;
import com.briravio.hanshan.common.ImageJavascriptInterface;
import com.briravio.hanshan.listener.MyUmShareListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ycbjie.webviewlib.InterWebListener;
import com.ycbjie.webviewlib.VideoWebListener;
import com.ycbjie.webviewlib.WebProgress;
import com.ycbjie.webviewlib.X5WebChromeClient;
import com.ycbjie.webviewlib.X5WebView;
import com.ycbjie.webviewlib.X5WebViewClient;

public class WebviewActivity2 extends BaseActivity {
    @BindView(R.id.ll_webview_title_bar) LinearLayout mLlTitleBar;
    @BindView(R.id.tv_title_web) TextView tv_title;
    @BindView(R.id.ll_back_web) LinearLayout ll_back;
    @BindView(R.id.ll_share_newsdetail) LinearLayout llRightShare;
    @BindView(R.id.refresh_layout) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.web_view) X5WebView webView;
    @BindView(R.id.progress) WebProgress mProgressBar;               //进度条
    /**
     * Holds the Intent extras from initView; any extra the caller omits stays null.
     */
    private String title;
    private X5WebChromeClient x5WebChromeClient;
    private X5WebViewClient x5WebViewClient;
    private String url;
    private String img;
    private String note; //简介
    private boolean isCanShare = false;

    /**
     * The bar fits system windows with dark status-bar text; onConfigurationChanged repeats this
     * setup for portrait.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar
                .with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_scroll_web_view;
    }

    @Override
    protected void initView() {
        super.initView();

        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        img = getIntent().getStringExtra("img");
        note = getIntent().getStringExtra("note");

        // A missing extra counts as true, so the false initializer only holds until here;
        // INVISIBLE keeps the share view's space so the title bar layout does not shift.
        isCanShare = getIntent().getBooleanExtra("isCanShare", true);
        llRightShare.setVisibility(isCanShare ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void initData() {
        tv_title.setText(title);

        ll_back.setOnClickListener(v -> finish());

        // The bar is shown before loading starts and is hidden again only through
        // interWebListener.hindProgressBar.
        mProgressBar.show();
        mProgressBar.setColor(ContextCompat.getColor(mContext, R.color.colorAccent));    //设置进度条颜色
        webView.setOnLongClickListener(v -> handleLongImage());    //设置webview的长摁事件

        // Both clients come from the X5WebView and are kept in fields because onKeyDown and
        // onDestroy also need the chrome client.
        x5WebChromeClient = webView.getX5WebChromeClient();
        x5WebViewClient = webView.getX5WebViewClient();
        //点击保存图片
        webView.addJavascriptInterface(new ImageJavascriptInterface(this), "imagelistener");
        //设置js监听
        x5WebChromeClient.setWebListener(interWebListener);
        //设置js监听
        x5WebViewClient.setWebListener(interWebListener);
        //播放网络视频的相关监听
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

        // Loading comes last, so the listeners set above are already attached and receive the
        // first progress callbacks.
        webView.loadUrl(url);
    }

    @OnClick({R.id.ll_share_newsdetail})
    public void onclick(View view) {
        switch(view.getId()){
            case R.id.ll_share_newsdetail:
                // Repeats the isCanShare rule from initView, so sharing stays off even if the
                // click is triggered.
                if (!isCanShare) {
                    return;
                }

                UMWeb web = new UMWeb(url);
                web.setTitle(title);
                // Uses the remote img as the thumbnail when it is non-empty, otherwise the bundled
                // logo.
                if (null != img && img.length() > 0) {
                    web.setThumb(new UMImage(mContext, img));
                } else {
                    web.setThumb(new UMImage(mContext, R.mipmap.img_logo));
                }
                // The description falls back to the title when note is null or empty.
                web.setDescription(TextUtils.isEmpty(note) ? title : note);
                // Opens the panel with four targets and reports results to MyUmShareListener; some
                // targets return through onActivityResult, which forwards to UMShareAPI.
                new ShareAction(this)
                        .withText("示例频道")
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new MyUmShareListener())
                        .open();
                break;
        }
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Refresh reloads the view's current URL, which can differ from the initial url after
        // in-page navigation. The header closes after a fixed 1000 ms delay rather than when the
        // load ends. With no current URL, the header closes at once.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (!TextUtils.isEmpty(webView.getUrl())) {
                webView.loadUrl(webView.getUrl());
                mProgressBar.setVisibility(View.VISIBLE);
                // Resets the bar to 0, so the reload's progress starts from an empty bar.
                mProgressBar.setProgress(0);
                mRefreshLayout.finishRefresh(1000);
            } else {
                mRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Returns true only when the long-pressed element is an image or a linked image, which marks
     * the long click as handled; any other hit returns false.
     */
    private boolean handleLongImage() {
        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
                || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order: a custom view open in the chrome client closes first, then web history goes back
        // one page, and only when neither applies does finisHandle run. Each handled step returns
        // true so the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (x5WebChromeClient != null && x5WebChromeClient.inCustomView()) {
                x5WebChromeClient.hideCustomView();
                return true;
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                } else {
                    finisHandle();
                }
            }
        }
        // Returned for non-back keys and after finisHandle, so the press is not reported as
        // consumed.
        return false;
    }
    /**
     * 自定义监听事件
     */
    private InterWebListener interWebListener = new InterWebListener() {
        @Override
        public void hindProgressBar() {
            mProgressBar.hide();
        }

        @Override
        public void showErrorView(int type) {
            switch (type) {
                default:
                    break;
            }
        }

        @Override
        public void showTitle(String title) {
        }

        @Override
        public void startProgress(int newProgress) {
            // Both the chrome client and the view client feed page progress here through the same
            // listener.
            mProgressBar.setWebProgress(newProgress);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The share SDK only receives results that come back to this activity through this
        // forwarding call.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //监听横竖屏切换
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                {//竖屏
                    ImmersionBar
                        .with(this)
                        .fitsSystemWindows(true)
                        .statusBarDarkFont(true)
                        .hideBar(BarHide.FLAG_SHOW_BAR)
                        .init();
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                {//横屏
                    ImmersionBar
                            .with(this)
                            .fitsSystemWindows(false)
                            .statusBarDarkFont(true)
                            .hideBar(BarHide.FLAG_HIDE_BAR)
                            .init();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        //释放资源
        try {
            // The video view is removed before the web view is destroyed. The web view is then
            // detached from its parent before destroy() and its field is set to null.
            if (x5WebChromeClient != null) {
                x5WebChromeClient.removeVideoView();
            }
            if (webView != null) {
                ViewGroup vg = (ViewGroup) (webView.getParent());
                if (vg != null) {
                    vg.removeView(webView);
                }
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            // Any failure during teardown is only logged, so super.onDestroy below always runs.
            Log.e("X5WebViewActivity", e.getMessage());
        }
        super.onDestroy();
    }
}
