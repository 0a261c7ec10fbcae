/*
 * Shows one news item in an embedded X5 WebView, with a thin progress bar that animates as the
 * page loads. For posts with a matrix-focus flag it also shows a native header with title, source
 * and age. Around the page it keeps collect, like, follow, comment and share controls, each backed
 * by its own Retrofit call that updates the shared flags (isStore, isZan, focusOn) and the
 * matching views. After each page load a script is injected that reports every img src back into
 * the images list, and tapping an image opens a pager over the deduplicated list. The collect,
 * like and comment-count state is fetched again on every onResume.
 */
package com.briravio.hanshan.module.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseActivity;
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
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;

public class NewsDetailsActivity2 extends BaseActivity {
    @BindView(R.id.webview)
    WebView webView;

    private WebSettings mWebSettings;
    /**
     * Filled only by the injected script through readImageUrl and never cleared, so it keeps
     * growing with repeats each time a page finishes loading. addImages removes the duplicates
     * before use.
     */
    private ArrayList<String> images;
    /**
     * Read from the "newsBean" extra in initView. initWebView calls getUrl on it without a null
     * check, so callers must always supply a bean.
     */
    NewsBean newsBean;
    private LinearLayout llComment;
    @BindView(R.id.tv_title_web)
    TextView tv_title;
    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.tv_news_date)
    TextView tvNewsDate;
    @BindView(R.id.tv_news_src)
    TextView tvNewsSrc;
    @BindView(R.id.ll_store_zan)
    LinearLayout llStoreZan;
    @BindView(R.id.ll_back_web)
    LinearLayout ll_back;
    @BindView(R.id.ll_store)
    LinearLayout llStore;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.ll_main_top_bar)
    LinearLayout mLlTopBar;
    @BindView(R.id.ll_src_date)
    LinearLayout llSrcDate;

    /**
     * Leaves out "isMatrixFocus", so initView reads it as false and initData hides the native
     * title and source row.
     */
    public static void actionStar(Context context, NewsBean newsBean) {
        Intent intent = new Intent(context, NewsDetailsActivity2.class);
        intent.putExtra("newsBean", newsBean);
        context.startActivity(intent);
    }

    /**
     * Passing true makes initData show the native header and count a read for this item.
     */
    public static void actionStar(Context context, Boolean isMatrixFocus, NewsBean newsBean) {
        Intent intent = new Intent(context, NewsDetailsActivity2.class);
        intent.putExtra("newsBean", newsBean);
        intent.putExtra("isMatrixFocus", isMatrixFocus);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_news_detials2;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The immersive bar draws content under the status bar, so the top bar is padded down by
        // exactly the status bar height to keep its views visible.
        int statusBarHeight = UIUtil.getStatusBarHeight(NewsDetailsActivity2.this);
        mLlTopBar.setPadding(0, statusBarHeight, 0, 0);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // initData reads both newsBean and isMatrixFocus, so this method must run before it.
        newsBean = (NewsBean) getIntent().getSerializableExtra("newsBean");
        isMatrixFocus = getIntent().getBooleanExtra("isMatrixFocus", false);
        // A single dialog instance is reused for every comment entry, and submitComment dismisses
        // this same instance on success.
        niceDialog = new NiceDialog();
        images = new ArrayList<>();
        ll_back.setOnClickListener(v -> finish());
        initWebView();
    }

    /**
     * The edit row opens the comment input dialog, and the bottom comment area opens the full
     * comment list for the same bean.
     */
    @OnClick({R.id.ll_comment_edit, R.id.rl_comment_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_comment_edit:
                showCommentDialog();
                break;
            case R.id.rl_comment_bottom:
                CommentListActivity.actionStar(mContext, newsBean);
                break;
            default:
                break;
        }
    }

    @BindView(R.id.web_progressBar)
    ProgressBar mProgressBar;

    /**
     * Set when the fade-out starts and cleared in its end listener, so repeated 100% callbacks
     * during one load start only one dismiss animation.
     */
    private boolean isAnimStart = false;
    // 记录进度条的当前进度
    private int currentProgress;


    @BindView(R.id.tv_comment_badge)
    TextView mTvCommentBadge;


    @Override
    protected void initData() {
        // Logs the whole bean as JSON for debugging.
        LogUtils.d(JSON.toJSONString(newsBean));

        // The native header is shown only when a bean exists and the launcher passed isMatrixFocus
        // true; otherwise the title and source row are hidden.
        if (newsBean != null && isMatrixFocus) {
            tvNewsTitle.setText(newsBean.getTitle());
            tvNewsSrc.setText(newsBean.getSource());
            if (!TextUtils.isEmpty(newsBean.getDateline())) {
                // Dateline is read as seconds and multiplied by 1000 to get milliseconds, so "60"
                // becomes 60000. A non-numeric dateline makes Long.parseLong throw.
                tvNewsDate.setText(DateUtils.getInterval(Long.parseLong(newsBean.getDateline()) * 1000));
            }
            tvNewsTitle.setVisibility(View.VISIBLE);
            llSrcDate.setVisibility(View.VISIBLE);
            // A non-empty project id swaps the plain source and date row for the follow row, which
            // has an icon, source, age and follow button.
            if (!TextUtils.isEmpty(newsBean.getProject_id())) {
                tvNewsSrc.setVisibility(View.GONE);
                tvNewsDate.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                llGZ.setVisibility(View.VISIBLE);
                GlideUtils.load(newsBean.getUnitico(), ivIcon);
                tvSrc.setText(newsBean.getSource());
                if (!TextUtils.isEmpty(newsBean.getDateline())) {
                    tvDate.setText(DateUtils.getInterval(Long.parseLong(newsBean.getDateline()) * 1000));
                }
                // focusOn is kept as the raw string, and only "1" counts as followed in
                // setFocusType and in the btnGZ listener.
                focusOn = newsBean.getJudegeproject();
                setFocusType(focusOn);
            }
            // The read count goes up only on this branch, so items opened without isMatrixFocus
            // are not counted here.
            addReadedQuantity(newsBean.getId());

        } else {
            tvNewsTitle.setVisibility(View.GONE);
            llSrcDate.setVisibility(View.GONE);
        }

    }

    private void initWebView() {
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);

        mWebSettings = webView.getSettings();
        // Must be on, both for the page itself and for the image-click script that
        // addImageClickListner injects after each load.
        mWebSettings.setJavaScriptEnabled(true);

        // 将图片调整到合适的大小
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setAppCacheEnabled(false);
        // The SDK check below sets the layout algorithm again: SINGLE_COLUMN on API 19 and above,
        // NARROW_COLUMNS below.
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= 19) {
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        } else {
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        }
        mWebSettings.setSupportZoom(false); // 不支持缩放
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);
        // Every load goes to the network, so a reopened article always shows the current server
        // copy.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setDatabaseEnabled(true); //开启数据库存储
        // Private app directory handed to setGeolocationDatabasePath below.
        String cacheDirPath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        mWebSettings.setGeolocationEnabled(true); //开启地理定位
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setGeolocationDatabasePath(cacheDirPath); // 设置定位的数据库路径
        // 注入名为 imagelistner 的 js 接口，供页面中的图片点击脚本调用
        webView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");

        // Drives the progress bar: intermediate progress animates the bar forward, and the first
        // report of 100 starts the fade-out.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Snapshot of what the bar shows now, used by startProgressAnimation as the
                // animation's start value so the bar never jumps backward to 0.
                currentProgress = mProgressBar.getProgress();

                if (newProgress >= 100 && !isAnimStart) {
                    // 防止调用多次动画
                    isAnimStart = true;
                    // The bar is set to full first, so the dismiss animation starts from the final
                    // value and not from the mid-animation value.
                    mProgressBar.setProgress(newProgress);
                    // 开启属性动画让进度条平滑消失
                    startDismissAnimation(mProgressBar.getProgress());
                } else {
                    // 开启属性动画让进度条平滑递增
                    startProgressAnimation(newProgress);
                }
            }
        });
        // Runs the post-load work and keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            // 页面加载完成时调用
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Runs after every page finish, including pages reached by links, so images gets
                // that page's sources appended again.
                addImageClickListner();
                // The bottom bar and the collect and like row stay hidden until the first page has
                // finished loading.
                bottom.setVisibility(View.VISIBLE);
                llStoreZan.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 在本WebView中加载网页，而不是跳转到浏览器
                if (Build.VERSION.SDK_INT >= 21) {
                    view.loadUrl(request.getUrl().toString());
                } else {
                    view.loadUrl(request.toString());
                }
                // Returning true tells the WebView that the navigation was handled here by the
                // loadUrl call above.
                return true;
            }
        });

        // With an empty URL nothing is loaded, so onPageFinished never runs and the bottom
        // controls stay hidden.
        if (!TextUtils.isEmpty(newsBean.getUrl())) {
            webView.loadUrl(newsBean.getUrl());
        }
        // Sizes the cover view to match the WebView once its first layout has given it real
        // dimensions.
        ViewTreeObserver vto = webView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the cover is sized only on the first layout pass and not on
                // every later one.
                webView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = webView.getMeasuredHeight();
                int width = webView.getMeasuredWidth();
                // The cast requires cover to sit directly inside a RelativeLayout; any other
                // parent would throw ClassCastException here.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cover.getLayoutParams();
                lp.width = width;
                lp.height = height;
                cover.setLayoutParams(lp);
            }
        });
    }

    @OnClick({R.id.ll_share_newsdetail})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_share_newsdetail:
                // Builds a web share card. The link is the bean's share URL, and the title doubles
                // as the description.
                UMWeb web = new UMWeb(newsBean.getShareurl());
                web.setTitle(newsBean.getTitle());//标题
                // The thumbnail falls back in order: the thumb URL, then the first picture, then
                // the bundled logo, so the card always has an image.
                if (!TextUtils.isEmpty(newsBean.getThumb())) {
                    web.setThumb(new UMImage(mContext, newsBean.getThumb()));
                } else if (newsBean.getPictures() != null && newsBean.getPictures().size() > 0) {
                    web.setThumb(new UMImage(mContext, newsBean.getPictures().get(0)));
                } else {
                    web.setThumb(new UMImage(mContext, R.mipmap.img_logo));
                }
                web.setDescription(newsBean.getTitle());
                // Opens the share panel with four targets. Results go to MyUmShareListener, which
                // depends on onActivityResult forwarding to UMShareAPI.
                new ShareAction(this).withText("新闻资讯").withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new MyUmShareListener()).open();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initClick() {
        super.initClick();
        // The current isStore flag is passed as isCancel, so a collected item is un-collected and
        // an uncollected one collected. Users who are not logged in are sent to LoginActivity.
        llStore.setOnClickListener(v -> {
            String userId = SpUtils.getString("userId");
            if (!TextUtils.isEmpty(userId)) {
                if (newsBean != null) {
                    store(newsBean.getId(), isStore, userId);
                }
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
        llZan.setOnClickListener(v -> {
            String userId = SpUtils.getString("userId");
            if (!TextUtils.isEmpty(userId)) {
                if (newsBean != null) {
                    clickZan(newsBean.getId(), isZan, userId);
                }
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
        // The loading dialog shown here is dismissed by the success or fail callback of
        // focusMatrix or unFocusMatrix.
        btnGZ.setOnClickListener(v -> {
            String userId = SpUtils.getString("userId");
            if (!TextUtils.isEmpty(userId)) {
                showLoadingDialog();
                // Only "1" is treated as followed; null, empty or any other value goes to
                // focusMatrix.
                if (!TextUtils.isEmpty(focusOn) && focusOn.equals("1")) {// 已关注 - 　取消关注
                    unFocusMatrix(newsBean.getProject_id(), userId);
                } else {
                    focusMatrix(newsBean.getProject_id(), userId);
                }
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
        // Opens the matrix page with the current follow state, so it reflects any toggle made on
        // this screen.
        llGZ.setOnClickListener(v -> {
            jumpToMatrix(newsBean.getSource(), newsBean.getUnitico(), newsBean.getProject_id(), focusOn);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume means state changed on another screen, such as after logging
        // in from LoginActivity, shows up when the user returns.
        if (newsBean != null) {
            isStore(newsBean.getId());
            isZan(newsBean.getId());
            getCommentList();
        }
    }

    /**
     * 开启一个属性动画来平滑更新进度条
     */
    private void startProgressAnimation(int newProgress) {
        // 上一页加载完时进度条已淡出隐藏，新的加载重新显示它
        mProgressBar.setVisibility(View.VISIBLE);
        // Resets opacity, because a finished dismiss animation leaves the bar at alpha 0 and
        // INVISIBLE.
        mProgressBar.setAlpha(1.0f);
        // Animates the ProgressBar's "progress" property from the last shown value to the new one
        // over 300 ms, decelerating.
        ObjectAnimator animator = ObjectAnimator
                .ofInt(mProgressBar, "progress", currentProgress, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * 开启一个属性动画来平滑消失进度条
     */
    private void startDismissAnimation(final int progress) {
        // The fade lasts 1500 ms. The update listener also fills the bar to 100 as the fade runs.
        ObjectAnimator anim = ObjectAnimator.ofFloat(mProgressBar, "alpha", 1.0f, 0.0f);
        anim.setDuration(1500);  // 动画时长
        anim.setInterpolator(new DecelerateInterpolator());     // 减速
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // 得到一个0到1不断变化的值，通过乘以剩余的进度值，让数字不断增大到100
                float fraction = valueAnimator.getAnimatedFraction();
                // Fills the gap left to 100 in step with the fade. For progress 80 at fraction 0.5
                // the bar shows 80 + 20 × 0.5 = 90. Because the caller first sets the bar to 100,
                // the offset there is 0.
                int offset = 100 - progress;
                mProgressBar.setProgress((int) (progress + offset * fraction));
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束后把进度条重置到0的位置
                mProgressBar.setProgress(0);
                // INVISIBLE rather than GONE keeps the bar's layout space, so page content does
                // not shift when it hides.
                mProgressBar.setVisibility(View.INVISIBLE);
                // Clears the guard so the next page load can start its own dismiss animation.
                isAnimStart = false;
            }
        });
        anim.start();
    }

    /**
     * Set inside convertView each time the dialog builds its view, and read by the submit click
     * handler.
     */
    EditText editText;


    TextView tvComment;

    /**
     * The convert listener is set right after show and fills in the dialog's input and submit
     * views when it builds its view.
     */
    private void showCommentDialog() {
        niceDialog.setLayoutId(R.layout.write_comment_layout).
                setGravity(Gravity.BOTTOM).
                show(getSupportFragmentManager());
        niceDialog.setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                editText = holder.getView(R.id.edit_input);
                tvComment = holder.getView(R.id.tv_submit);
                tvComment.setOnClickListener(v -> {
                    // The empty check is done on trimmed text, but the untrimmed text is sent, so
                    // surrounding whitespace reaches the server.
                    if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                        ToastUtils.showToast("请输入评论内容");
                    } else {
                        String userId = SpUtils.getString("userId");
                        if (TextUtils.isEmpty(userId)) {
                            startActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            // 延迟收起软键盘
                            new Handler().postDelayed(new Runnable() {
                                // The keyboard is hidden 300 ms after the submit click, giving the
                                // dialog time to start dismissing first.
                                public void run() {
                                    SoftKeyboardUtil.hideSoft(NewsDetailsActivity2.this);
                                }
                            }, 300);
                            // Sends the comment for the current news id. The dialog stays open
                            // until the request succeeds.
                            submitComment(newsBean.getId(), editText.getText().toString());
                        }
                    }
                });
            }
        });
    }

    private NiceDialog niceDialog;

    /**
     * On success it closes the dialog, reloads the comment badge and shows the server's message.
     * On failure only the loading dialog closes, so the typed text stays in the open input.
     */
    final void submitComment(String id, String content) {
        showLoadingDialog();
        String userId = SpUtils.getString("userId");
        Call<StringResult> call = RetrofitApi.getService(HanShanApi.class).submitComment(userId, id, content, null);
        call.enqueue(new BaseCallBack<StringResult>() {
            @Override
            public void onSuccessful(Call<StringResult> call, StringResult result) {
                LogUtils.d(result);
                dismissLoadingDialog();
                niceDialog.dismiss();
                getCommentList();
                ToastUtils.showToast(result.getContent());
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }
        });
    }


    /**
     * Reads the collect state for this user and item, where "judgecollect" equal to "1" means
     * collected. Failures are ignored, leaving the previous icon and flag as they were.
     */
    private void isStore(String id) {
        String userId = SpUtils.getString("userId");
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).isStore(id, userId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                if (object.getString("judgecollect").equals("1")) {
                    isStore = true;
                    ivStore.setImageResource(R.mipmap.icon_red_xin);
                    tvStore.setText("已收藏");
                } else {
                    isStore = false;
                    ivStore.setImageResource(R.mipmap.icon_gray_xin);
                    tvStore.setText("收藏");
                }
            }

            @Override
            protected void onFail(String errorMsg) {
            }
        });
    }

    /**
     * Both start false and become true only once a status or toggle response says so. A tap before
     * the first response therefore always sends the add request.
     */
    private boolean isStore = false;
    private boolean isZan = false;

    /**
     * Same pattern as isStore, but the like state comes from the "content" field, with "1" meaning
     * liked.
     */
    private void isZan(String id) {
        String userId = SpUtils.getString("userId");
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).isZan(id, userId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                if (object.getString("content").equals("1")) {
                    isZan = true;
                    ivZan.setImageResource(R.mipmap.icon_red_zan);
                    tvZan.setText("已点赞");
                } else {
                    isZan = false;
                    ivZan.setImageResource(R.mipmap.icon_gray_zan);
                    tvZan.setText("点赞");
                }
            }

            @Override
            protected void onFail(String errorMsg) {
            }
        });
    }

    /**
     * isCancel is the flag at click time, and on success the UI is set from it rather than from
     * the response. The loading dialog is closed on both success and failure.
     */
    private void store(String id, final boolean isCancel, String userId) {
        Call<JSONObject> call;
        showLoadingDialog();
        if (isCancel) {
            call = RetrofitApi.getService(HanShanApi.class).cancelStore(id, userId);
        } else {
            call = RetrofitApi.getService(HanShanApi.class).store(id, userId);
        }
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                dismissLoadingDialog();
                ToastUtils.showToast(object.getString("content"));
                if (isCancel) {
                    isStore = false;
                    tvStore.setText("收藏");
                    ivStore.setImageResource(R.mipmap.icon_gray_xin);
                } else {
                    isStore = true;
                    tvStore.setText("已收藏");
                    ivStore.setImageResource(R.mipmap.icon_red_xin);
                }
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }
        });
    }


    /**
     * Mirrors store for likes: it cancels when isCancel is true and likes otherwise, then sets
     * isZan and the icon to match.
     */
    private void clickZan(String tid, final boolean isCancel, String userId) {
        Call<JSONObject> call;
        showLoadingDialog();
        if (isCancel) {
            call = RetrofitApi.getService(HanShanApi.class).cancelZan(tid, userId);
        } else {
            call = RetrofitApi.getService(HanShanApi.class).clickZan(tid, userId);
        }
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                dismissLoadingDialog();
                ToastUtils.showToast(object.getString("content"));
                if (isCancel) {
                    isZan = false;
                    tvZan.setText("点赞");
                    ivZan.setImageResource(R.mipmap.icon_gray_zan);
                } else {
                    isZan = true;
                    tvZan.setText("已点赞");
                    ivZan.setImageResource(R.mipmap.icon_red_zan);
                }
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }
        });
    }


    /**
     * Bridge exposed to page scripts under the name imagelistner. Its methods are called only by
     * the script injected in addImageClickListner.
     */
    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * 与js交互时用到的方法，在js里直接调用的
         */
        @android.webkit.JavascriptInterface
        public void readImageUrl(String img) {
            // Called once per img on every injection, so the same URL can be added many times.
            images.add(img);
        }

        @android.webkit.JavascriptInterface
        public void openImage(String clickimg) {
            // Stays 0 if the clicked URL is not found, so the pager then opens at the first image.
            int i = 0;
            // Deduplicated in first-seen order, so the index matches the position the pager will
            // show.
            ArrayList<String> list = addImages();
            for (String url : list) {
                if (url.equals(clickimg)) {
                    i = list.indexOf(clickimg);
                    break;
                }
            }
            // Copied into a String array for the "images" extra of ImagePageActivity.
            String[] imgs = new String[list.size()];
            for (int x = 0; x < imgs.length; x++) {
                imgs[x] = list.get(x);
            }
            // Uses the activity context captured in the constructor. The fade transition replaces
            // the default slide.
            startActivity(new Intent(context, ImagePageActivity.class).putExtra("images", imgs).putExtra("index", i));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @BindView(R.id.bottom)
    View bottom;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_src)
    TextView tvSrc;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.cover)
    View cover;
    @BindView(R.id.ll_guanzhu)
    LinearLayout llGZ;
    @BindView(R.id.load_btn_focus)
    TextView btnGZ;
    /**
     * Follow state of the post's project, where "1" means followed. It is set from the bean in
     * initData and then by the follow and unfollow callbacks.
     */
    private String focusOn;

    /**
     * Boxed, but always set from getBooleanExtra with default false in initView, so initData's
     * check never unboxes null.
     */
    private Boolean isMatrixFocus;

    /**
     * One test drives both the label text and the selected state, so the button's selector and
     * text stay in step.
     */
    private void setFocusType(String focusOn) {
        btnGZ.setText((!TextUtils.isEmpty(focusOn) && focusOn.equals("1")) ? "已关注" : "关注");
        btnGZ.setSelected(!TextUtils.isEmpty(focusOn) && focusOn.equals("1"));
    }


    /**
     * Keeps the first occurrence of each URL in order. For images [a, b, a, b], as after two loads
     * of the same page, it returns [a, b].
     */
    private ArrayList<String> addImages() {
        ArrayList<String> list = new ArrayList<>();
        Set set = new HashSet<>();
        for (String cd : images) {
            if (set.add(cd)) {
                list.add(cd);
            }
        }
        return list;
    }

    /**
     * 注入js函数监听
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "window.imagelistner.readImageUrl(objs[i].src); " +
                "  objs[i].onclick=function()  " +
                "  {  " +
                "   window.imagelistner.openImage(this.src); " +
                "   }  " +
                "  }" +
                "})()");
    }

    /**
     * The share SDK reads its results from here, so this forward is needed for MyUmShareListener
     * to get callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back first steps back through the WebView's history, and leaves the activity only when there
     * is no earlier page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack(); //返回上一页面
                return true;

            } else {
                return super.onKeyDown(keyCode, keyEvent);
            }

        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * The null check and reset stop a second destroy on an already destroyed WebView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
    }


    /**
     * Passes the project's source name as the title, its icon URL, its id and the current follow
     * string to MatrixDetailsActivity.
     */
    private void jumpToMatrix(String projectTitle, String iconUrl, String projectId, String isFouces) {
        Intent intent = new Intent(mContext, MatrixDetailsActivity.class);
        intent.putExtra("title", projectTitle);
        intent.putExtra("url", iconUrl);
        intent.putExtra("id", projectId);
        intent.putExtra("focusOn", isFouces);
        startActivity(intent);
    }


    /**
     * On success it marks focusOn "0", updates the button and posts a RefreshMatrix event on
     * "refresh_matrix" so other screens watching that key can update. It closes the loading dialog
     * that btnGZ opened.
     */
    protected void unFocusMatrix(String pid, String userId) {
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).unFocusMatrix(pid, userId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                dismissLoadingDialog();
                focusOn = "0";
                setFocusType(focusOn);
                ToastUtils.showToast(object.getString("content"));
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
     * Counterpart of unFocusMatrix: it sets focusOn to "1" and posts the same refresh event.
     */
    protected void focusMatrix(String pid, String userId) {
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).focusMatrix(pid, userId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object);
                dismissLoadingDialog();
                focusOn = "1";
                setFocusType(focusOn);
                LiveEventBus.get("refresh_matrix").post(new RefreshMatrix(pid, focusOn));
                ToastUtils.showToast(object.getString("content"));
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Reports a read for this item. The result is only logged, and nothing on screen depends on
     * it.
     */
    private void addReadedQuantity(String id) {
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


    // 获取评论列表
    private void getCommentList() {
        // Only the total is read from the response, to fill the comment badge.
        Call<CommentListResult> call = RetrofitApi.getService(HanShanApi.class).getCommentList(newsBean.getId(), 10);
        call.enqueue(new BaseCallBack<CommentListResult>() {
            @Override
            public void onSuccessful(Call<CommentListResult> call, CommentListResult result) {
                int total = result.getContent().getTotal();
                if (total > 0) {
                    mTvCommentBadge.setText(String.valueOf(total));
                }
                // A total of 0 hides the badge, and any positive count shows it with the number.
                mTvCommentBadge.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void onFail(String errorMsg) {

            }
        });

    }
}
