/*
 * Shows one news item in an embedded X5 web view and lets the reader comment on it, like it,
 * collect it, share it and follow its matrix source. The item arrives as a serialized NewsBean
 * extra put by actionStar; initView reads it and starts the page load, initData fills the optional
 * native header, and onResume asks the server again for like, collect and comment-count state each
 * time the screen shows. Like, collect and follow state live in isZan, isStore and focusOn. Click
 * handlers read these fields to pick an add or a cancel request, and the success callbacks flip
 * them and redraw the views. Every action that needs a user first checks for a non-empty "userId"
 * from SpUtils and opens LoginActivity when there is none.
 */
package com.briravio.hanshan.module.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseActivity;
import com.briravio.hanshan.common.ImageJavascriptInterface;
import com.briravio.hanshan.listener.MyUmShareListener;
import com.briravio.hanshan.module.entity.CommentListResult;
import com.briravio.hanshan.module.entity.NewsBean;
import com.briravio.hanshan.module.entity.RefreshMatrix;
import com.briravio.hanshan.module.entity.StringResult;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.DateUtils;
import com.briravio.hanshan.utils.GlideUtils;
import com.briravio.hanshan.utils.SoftKeyboardUtil;
import com.briravio.hanshan.utils.SpUtils;
import com.briravio.hanshan.utils.ToastUtils;
import com.briravio.hanshan.utils.UIUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ycbjie.webviewlib.BridgeWebView;
import com.ycbjie.webviewlib.InterWebListener;
import com.ycbjie.webviewlib.WebProgress;
import com.ycbjie.webviewlib.X5WebChromeClient;
import com.ycbjie.webviewlib.X5WebView;
import com.ycbjie.webviewlib.X5WebViewClient;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Fields marked with BindView are filled by ButterKnife from the layout returned by getLayout;
 * editText and tvComment are not bound and are set only when the comment dialog builds its view.
 */
public class NewsDetailsActivity3 extends BaseActivity {

    @BindView(R.id.progress)
    WebProgress progressBar;
    @BindView(R.id.tv_title_web)
    TextView mTvTitle;
    /**
     * Assigned in showCommentDialog's convertView from the dialog layout, so it is null until the
     * dialog has been shown once.
     */
    EditText editText;
    TextView tvComment;
    @BindView(R.id.web_view)
    X5WebView webView;
    /**
     * Item being shown, read from the "newsBean" extra; it supplies the id for every request plus
     * the page URL, title and share data.
     */
    NewsBean newsBean;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_zan)
    LinearLayout mLlZan;
    @BindView(R.id.iv_zan)
    ImageView mIvZan;
    @BindView(R.id.ll_store)
    LinearLayout mLlStore;
    @BindView(R.id.iv_store)
    ImageView mIvStore;
    @BindView(R.id.tv_zan)
    TextView mTvZan;
    @BindView(R.id.tv_store)
    TextView mTvStore;
    @BindView(R.id.ll_store_zan)
    LinearLayout mLlStoreZan;
    /**
     * Collect and like state for the current user, refreshed from the server in onResume and set
     * by store and clickZan on success; each is passed to its request method as isCancel, so a
     * second tap undoes the first.
     */
    private boolean isStore = false;
    private boolean isZan = false;
    @BindView(R.id.load_btn_focus)
    TextView mBtnGZ;
    @BindView(R.id.cover)
    View cover;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_src)
    TextView mTvSrc;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.ll_guanzhu)
    LinearLayout mLlGZ;
    @BindView(R.id.ll_main_top_bar)
    LinearLayout mLlTopBar;
    @BindView(R.id.tv_comment_badge)
    TextView mTvCommentBadge;
    @BindView(R.id.ll_back_web)
    LinearLayout mLlBack;
    @BindView(R.id.bottom)
    View bottom;
    @BindView(R.id.ll_src_date)
    LinearLayout mLlSrcDate;
    @BindView(R.id.tv_news_title)
    TextView mTvNewsTitle;
    @BindView(R.id.tv_news_src)
    TextView mTvNewsSrc;
    @BindView(R.id.tv_news_date)
    TextView mTvNewsDate;
    private LinearLayout llComment;
    private NiceDialog niceDialog;
    private ArrayList<String> images;
    /**
     * Follow state of the item's matrix as a server string: "1" means followed, and anything else,
     * null included, means not followed; set from getJudegeproject in initData and to "1" or "0"
     * after the follow calls succeed.
     */
    private String focusOn;
    /**
     * True only when the three-argument actionStar passed true; getBooleanExtra falls back to
     * false, so the two-argument overload always leaves it false.
     */
    private Boolean isMatrixFocus;

    @Override
    protected int getLayout() {
        return R.layout.activity_news_detials3;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        int height = UIUtil.getStatusBarHeight(this);
        // Padding the top bar by the status bar height keeps its content clear of the status bar
        // area.
        mLlTopBar.setPadding(0, height, 0, 0);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // Only the pull-down refresh wired in initClick is used, so pulling up for more is
        // switched off.
        mRefreshLayout.setEnableLoadMore(false);

    }

    @Override
    protected void initView() {
        super.initView();
        newsBean = (NewsBean) getIntent().getSerializableExtra("newsBean");
        // Both extras are put by the actionStar overloads below.
        isMatrixFocus = getIntent().getBooleanExtra("isMatrixFocus", false);
        niceDialog = new NiceDialog();
        images = new ArrayList<>();
        mLlBack.setOnClickListener(v->finish());
        initWebView();
    }

    @OnClick({R.id.rl_comment_bottom, R.id.ll_comment_edit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_comment_bottom://评论列表
                CommentListActivity.actionStar(mContext, newsBean);
                break;
            case R.id.ll_comment_edit://发表评论
                showCommentDialog();
                break;
        }
    }

    @Override
    protected void initData() {
        LogUtils.d(newsBean);
        // The native header (title, source and relative time) is shown only on a matrix-focus
        // launch; otherwise both header views are hidden.
        if (newsBean != null&&isMatrixFocus) {
            mTvNewsTitle.setText(newsBean.getTitle());
            mTvNewsSrc.setText(newsBean.getSource());
            if(!TextUtils.isEmpty(newsBean.getDateline())){
                // Dateline is stored in seconds, and multiplying by 1000 gives milliseconds for
                // DateUtils.getInterval; for example, "1600000000" becomes 1600000000000. A
                // non-numeric string makes parseLong throw NumberFormatException.
                mTvNewsDate.setText(DateUtils.getInterval(Long.parseLong(newsBean.getDateline())*1000));
            }
            mTvNewsTitle.setVisibility(View.VISIBLE);
            mLlSrcDate.setVisibility(View.VISIBLE);
            // With a project id, the plain source/date line and its divider are swapped for the
            // matrix row, which has an icon, the source, the time and the follow button.
            if(!TextUtils.isEmpty(newsBean.getProject_id())){//内容不为空显示矩阵信息
                mTvNewsSrc.setVisibility(View.GONE);
                mTvNewsDate.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                mLlGZ.setVisibility(View.VISIBLE);
                GlideUtils.load(newsBean.getUnitico(), mIvIcon);
                mTvSrc.setText(newsBean.getSource());
                if(!TextUtils.isEmpty(newsBean.getDateline())){
                    mTvDate.setText(DateUtils.getInterval(Long.parseLong(newsBean.getDateline())*1000));
                }

                // Kept in focusOn because the follow button and jumpToMatrix both need it later.
                focusOn = newsBean.getJudegeproject();
                setFocusType(focusOn);
            }
            // Read count is reported only on the matrix-focus path, once per initData call; the
            // reply is only logged.
            addReadedQuantity(newsBean.getId());
        }else{
            mTvNewsTitle.setVisibility(View.GONE);
            mLlSrcDate.setVisibility(View.GONE);
        }

    }

    private void initWebView() {
        progressBar.show();
        progressBar.setColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        //长按监听
        webView.setOnLongClickListener(v -> handleLongImage());
        webView.setWebViewClient(new MyX5WebViewClient(webView, mContext));
        webView.setWebChromeClient(new MyX5WebChromeClient(webView, this));
        // Both custom clients report to the same interWebListener, which drives the progress bar.
        webView.getX5WebChromeClient().setWebListener(interWebListener);
        webView.getX5WebViewClient().setWebListener(interWebListener);
        // Page scripts can reach ImageJavascriptInterface under the name "imagelistener".
        webView.addJavascriptInterface(new ImageJavascriptInterface(this), "imagelistener");
        if (!TextUtils.isEmpty(newsBean.getUrl())) {
            webView.loadUrl(newsBean.getUrl());
        }

        // 让遮罩层与网页区域大小一致
        ViewTreeObserver vto = webView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the cover is sized once from
                // the web view's first measured size, and later size changes are not followed.
                webView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = webView.getMeasuredHeight();
                int width = webView.getMeasuredWidth();
                // The cast assumes cover's parent is a RelativeLayout; any other parent type would
                // throw ClassCastException here.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cover.getLayoutParams();
                lp.width = width;
                lp.height = height;
                cover.setLayoutParams(lp);

            }
        });
    }

    /**
     * 网页加载监听，一般不用管
     */
    private InterWebListener interWebListener = new InterWebListener() {

        @Override
        public void hindProgressBar() {
            // Library callback that hides the bar shown at the start of initWebView.
            progressBar.hide();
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
            // Feeds the page-load percentage into the WebProgress bar.
            progressBar.setWebProgress(newProgress);
        }
    };



    @OnClick({R.id.ll_share_newsdetail})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_share_newsdetail://分享
                // The share link is the item's share URL, which can differ from the URL loaded in
                // the web view.
                UMWeb umWeb = new UMWeb(newsBean.getShareurl());
                umWeb.setTitle(newsBean.getTitle());
                // Thumbnail order is the item thumb if present, else the first picture, else the
                // app logo; for example, an empty thumb with pictures [a, b] uses a.
                if (!TextUtils.isEmpty(newsBean.getThumb())){
                    umWeb.setThumb(new UMImage(mContext, newsBean.getThumb()));
                }else{
                    if (newsBean.getPictures() != null && newsBean.getPictures().size() > 0) {
                        umWeb.setThumb(new UMImage(mContext, newsBean.getPictures().get(0)));
                    } else {
                        umWeb.setThumb(new UMImage(mContext, R.mipmap.img_logo));
                    }
                }

                umWeb.setDescription(newsBean.getTitle());
                // The panel offers only the four targets in setDisplayList, and results go to
                // MyUmShareListener; onActivityResult forwards the returning results to
                // UMShareAPI.
                ShareAction shareAction = new ShareAction(NewsDetailsActivity3.this).withText("示例传媒").withMedia(umWeb)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new MyUmShareListener());
                shareAction.open();
                break;
        }
    }

    @Override
    protected void initClick() {
        super.initClick();
        // The current isStore is passed as isCancel, so a collected item gets uncollected and an
        // uncollected one gets collected.
        mLlStore.setOnClickListener(v -> {
            String userId = SpUtils.getString("userId");
            if (!TextUtils.isEmpty(userId)) {
                if (newsBean != null) {
                    store(newsBean.getId(), isStore, userId);
                }
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
        mLlZan.setOnClickListener(v -> {
            String userId = SpUtils.getString("userId");
            if (!TextUtils.isEmpty(userId)) {
                if (newsBean != null) {
                    clickZan(newsBean.getId(), isZan, userId);
                }
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
        mBtnGZ.setOnClickListener(view -> {
            String userId = SpUtils.getString("userId");
            if (!TextUtils.isEmpty(userId)) {
                // The loading dialog is closed in the success or failure callback of focusMatrix
                // or unFocusMatrix, which do not show it themselves.
                showLoadingDialog();
                // Only "1" counts as followed, so a tap then unfollows; null, "" or "0" all lead
                // to a follow request.
                if (!TextUtils.isEmpty(focusOn) && focusOn.equals("1")) {//如果已经关注了矩阵，就取消关注
                    unFocusMatrix(newsBean.getProject_id(), userId);
                } else {
                    focusMatrix(newsBean.getProject_id(), userId);
                }
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });

        // Opens the matrix page with the current focusOn, so that page starts in the same follow
        // state.
        mLlGZ.setOnClickListener(view -> jumpToMatrix(newsBean.getSource(), newsBean.getUnitico(),
                newsBean.getProject_id(), focusOn));

        mRefreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            // With an empty URL, nothing is reloaded and the header closes at once.
            if (!TextUtils.isEmpty(newsBean.getUrl())) {
                webView.loadUrl(newsBean.getUrl());
                progressBar.setVisibility(View.VISIBLE);
                // Resetting progress to 0 lets the bar run again from the start for the reload.
                progressBar.setProgress(0);
                // finishRefresh(1000) closes the header after a 1000 ms delay rather than waiting
                // for the page to finish loading.
                mRefreshLayout.finishRefresh(1000);
            } else {
                mRefreshLayout.finishRefresh();
            }
        });
    }



    /**
     * Only logs intercepted URLs and defers to the library for the decision; onPageFinished
     * additionally reveals the bottom bar and the like/collect row.
     */
    private class MyX5WebViewClient extends X5WebViewClient {

        public MyX5WebViewClient(BridgeWebView webView, Context context) {
            super(webView, context);
        }

        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
            // The string-URL and the request-based overloads both only log, then return whatever
            // the library decides.
            Log.d("网络拦截--------1------", url);
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.export.external.interfaces.WebResourceRequest webResourceRequest) {
            Log.d("网络拦截--------2------", webResourceRequest.getUrl().toString());

            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // This runs on every finished load, including pull-to-refresh reloads and in-page
            // navigation, and sets the same views visible each time.
            bottom.setVisibility(View.VISIBLE);
            mLlStoreZan.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Holds no overrides and behaves as a plain X5WebChromeClient built with this web view and
     * activity.
     */
    private class MyX5WebChromeClient extends X5WebChromeClient {

        public MyX5WebChromeClient(BridgeWebView webView, Activity activity) {
            super(webView, activity);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(newsBean!=null){
            // Because this runs on every return to the screen, like, collect and comment-count
            // views catch up with changes made on the login or comment-list pages.
            isStore(newsBean.getId());
            isZan(newsBean.getId());
            getCommentList();
        }
    }


    /**
     * 显示评论dialog
     */
    private void showCommentDialog() {
        // The one niceDialog instance is reused on every tap; convertView rebinds editText and
        // tvComment each time the dialog view is built, so they point at the latest dialog.
        niceDialog.setLayoutId(R.layout.write_comment_layout)
                .setGravity(Gravity.BOTTOM)
                .show(getSupportFragmentManager());
        niceDialog.setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                editText = holder.getView(R.id.edit_input);
                tvComment = holder.getView(R.id.tv_submit);

                tvComment.setOnClickListener(v -> {
                    // Blank or whitespace-only input is rejected before the login check.
                    if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                        ToastUtils.showToast("请输入评论内容");
                        return;
                    }
                    String userId = SpUtils.getString("userId");
                    if (TextUtils.isEmpty(userId)) {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        // The keyboard is hidden 300 ms later, while the request goes out at once
                        // with the untrimmed text.
                        new Handler().postDelayed(() -> SoftKeyboardUtil.hideSoft(NewsDetailsActivity3.this)
                                , 300);
                        submitComment(newsBean.getId(), editText.getText().toString());
                    }
                });

            }
        });
    }

    /**
     * 发表评论
     *
     * @param comment
     */
    final void submitComment(String id, String comment) {
        showLoadingDialog();
        String userId = SpUtils.getString("userId");
        // userId is read again from SpUtils here rather than taken from the dialog's check; the
        // final argument is passed as null.
        Call<StringResult> call = RetrofitApi.getService(HanShanApi.class).submitComment(userId, id, comment, null);
        call.enqueue(new BaseCallBack<StringResult>() {
            @Override
            public void onSuccessful(Call<StringResult> call, StringResult result) {
                LogUtils.d(result);
                dismissLoadingDialog();
                // On success the dialog closes and the comment total is fetched again, so the
                // badge includes the new comment.
                niceDialog.dismiss();
                getCommentList();
                ToastUtils.showToast(result.getContent());
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // On failure only the loading dialog closes; the comment dialog stays open with
                // its text.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 获取是否收藏状态
     */
    private void isStore(String id) {
        String userId = SpUtils.getString("userId");
        // Unlike the click handlers, this has no login check, so whatever userId SpUtils returns
        // is sent.
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).isStore(id, userId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject result) {
                LogUtils.d(result);
                // Collected only when the reply has "judgecollect" equal to "1"; a missing key or
                // any other value shows the gray icon and the uncollected label.
                isStore = result.containsKey("judgecollect") && result.getString("judgecollect").equals("1");
                mIvStore.setImageResource(isStore ? R.mipmap.icon_red_xin : R.mipmap.icon_gray_xin);
                mTvStore.setText(isStore ? "已收藏" : "收藏");
            }

            // Failures leave the collect icon and label as they were.
            @Override
            protected void onFail(String errorMsg) {
            }
        });
    }

    /**
     * 获取是否点赞状态
     */
    private void isZan(String id) {
        String userId = SpUtils.getString("userId");
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).isZan(id, userId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject result) {
                LogUtils.d(result);
                // Like state is read from the "content" key, while collect state uses
                // "judgecollect".
                isZan = result.containsKey("content") && result.getString("content").equals("1");
                mIvZan.setImageResource(isZan ? R.mipmap.icon_red_zan : R.mipmap.icon_gray_zan);
                mTvZan.setText(isZan ? "已点赞" : "点赞");
            }

            @Override
            protected void onFail(String errorMsg) {

            }
        });
    }

    /**
     * 收藏/取消收藏
     */
    private void store(String id, boolean isCancel, String userId) {
        showLoadingDialog();
        Call<JSONObject> call;
        // isCancel is the state before the tap: true sends cancelStore and false sends store.
        if (isCancel) {
            call = RetrofitApi.getService(HanShanApi.class).cancelStore(id, userId);
        } else {
            call = RetrofitApi.getService(HanShanApi.class).store(id, userId);
        }
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject result) {
                LogUtils.d(result);
                dismissLoadingDialog();
                // The server's "content" text is shown as the toast.
                ToastUtils.showToast(result.getString("content"));
                // The new state comes from the request type, not from the reply; for example,
                // isCancel true leaves isStore false with the gray icon.
                isStore = !isCancel;
                mTvStore.setText(isCancel ? "收藏" : "已收藏");
                mIvStore.setImageResource(isCancel ? R.mipmap.icon_gray_xin : R.mipmap.icon_red_xin);
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 点赞/取消点赞
     */
    private void clickZan(String tid, boolean isCancel, String userId) {
        showLoadingDialog();
        Call<JSONObject> call;
        // isCancel true sends cancelZan and false sends clickZan.
        if (isCancel) {
            call = RetrofitApi.getService(HanShanApi.class).cancelZan(tid, userId);
        } else {
            call = RetrofitApi.getService(HanShanApi.class).clickZan(tid, userId);
        }
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject result) {
                LogUtils.d(result);
                dismissLoadingDialog();
                ToastUtils.showToast(result.getString("content"));
                // As in store, the state is set from isCancel, so after a cancel isZan is false
                // and the gray icon shows.
                isZan = !isCancel;
                mTvZan.setText(isCancel ? "点赞" : "已点赞");
                mIvZan.setImageResource(isCancel ? R.mipmap.icon_gray_zan : R.mipmap.icon_red_zan);
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so the share SDK receives the outcome of share
        // flows it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first steps through the web history; finisHandle runs only when there is none.
            // False is returned for every other key and for the finisHandle case, leaving those
            // events unconsumed.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finisHandle();
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        try {
            // Loading stops before destroy, and webView is set to null afterward; any exception is
            // logged, and super.onDestroy still runs.
            if (webView != null) {
                webView.stopLoading();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        super.onDestroy();
    }

    /**
     * 跳转到矩阵详情
     *
     * @param projectTitle
     * @param iconUrl
     * @param projectId
     */
    private void jumpToMatrix(String projectTitle, String iconUrl, String projectId, String isFocusOn) {
        // "title" gets the source name, "url" the icon URL, "id" the project id and "focusOn" the
        // current follow state.
        startActivity(new Intent(mContext, MatrixDetailsActivity.class).putExtra("title", projectTitle).
                putExtra("url", iconUrl).putExtra("id", projectId).putExtra("focusOn", isFocusOn));
    }

    /**
     * 取消关注矩阵
     *
     * @param pid
     * @param userId 会员id
     */
    protected void unFocusMatrix(String pid, String userId) {
        // The follow-button click shows the loading dialog before calling this, and both callbacks
        // close it.
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).unFocusMatrix(pid, userId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject result) {
                LogUtils.d(result);
                dismissLoadingDialog();
                // After success the local state becomes "0", the button is redrawn, and a
                // RefreshMatrix on "refresh_matrix" tells listening screens about the change.
                focusOn = "0";
                setFocusType(focusOn);

                ToastUtils.showToast(result.getString("content"));
                LiveEventBus.get("refresh_matrix").post(new RefreshMatrix(pid, focusOn));
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 关注矩阵
     *
     * @param pid    矩阵id
     * @param userId 会员id
     */
    protected void focusMatrix(String pid, String userId) {
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).focusMatrix(pid, userId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject result) {
                LogUtils.d(result);
                dismissLoadingDialog();
                // Same steps as unFocusMatrix with "1", except that the event is posted before the
                // toast.
                focusOn = "1";
                setFocusType(focusOn);
                LiveEventBus.get("refresh_matrix").post(new RefreshMatrix(pid, focusOn));
                ToastUtils.showToast(result.getString("content"));
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 设置关注按钮样式
     * @param focusType
     */
    private void setFocusType(String focusType) {
        //标识用户是否关注     1为是 0为无
        mBtnGZ.setText(!TextUtils.isEmpty(focusType) && focusType.equals("1") ? "已关注" : "关注");
        // Selected state drives the button's styled look; only "1" gives the followed text and
        // selected, while null, "" and "0" give the unfollowed text and unselected.
        mBtnGZ.setSelected(!TextUtils.isEmpty(focusType) && focusType.equals("1"));
    }


    private void addReadedQuantity(String id){
        // Fire-and-forget: both outcomes are only logged.
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).addReadedQuantity(id);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject result) {
                LogUtils.d(result);
            }

            @Override
            protected void onFail(String errorMsg) {
                LogUtils.d(errorMsg);
            }
        });
    }


    private void getCommentList() {
        // Only the total from the reply is used here, and the listed comments are ignored.
        Call<CommentListResult> call = RetrofitApi.getService(HanShanApi.class).getCommentList(newsBean.getId(), 10);
        call.enqueue(new BaseCallBack<CommentListResult>() {
            @Override
            public void onSuccessful(Call<CommentListResult> call, CommentListResult result) {
                // The badge shows the total only when it is positive; total 3 shows "3", while
                // total 0 hides the badge and leaves its old text in place.
                int total = result.getContent().getTotal();
                if (total>0) {
                    mTvCommentBadge.setText(String.valueOf(total));
                }
                mTvCommentBadge.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void onFail(String errorMsg) {
            }
        });
    }




    //长按图片时消费长按事件
    private boolean handleLongImage() {
        // IMAGE_TYPE covers plain images and SRC_IMAGE_ANCHOR_TYPE covers images inside links;
        // true for either consumes the long press.
        final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        //如果是图片类型或者是带有图片链接的类型
        return hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
    }


    /**
     * Starts the screen without isMatrixFocus, so initData hides the native header and skips the
     * read count.
     */
    public static void actionStar(Context context, NewsBean newsBean) {
        Intent intent = new Intent(context, NewsDetailsActivity3.class);
        intent.putExtra("newsBean", newsBean);
        context.startActivity(intent);
    }

    /**
     * Passing true shows the native header and reports a read in initData; the NewsBean must be
     * Serializable because initView reads it with getSerializableExtra.
     */
    public static void actionStar(Context context, Boolean isMatrixFocus, NewsBean newsBean) {
        Intent intent = new Intent(context, NewsDetailsActivity3.class);
        intent.putExtra("newsBean", newsBean);
        intent.putExtra("isMatrixFocus", isMatrixFocus);
        context.startActivity(intent);
    }
}
