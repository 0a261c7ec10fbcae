/*
 * Butter Knife binding for NewsDetailsActivity3, laid out like the other detail binding but
 * holding a SmartRefreshLayout, an X5WebView and a WebProgress among 26 bound fields. The
 * constructor finds each view by id, writes it to the activity field, and then attaches debounced
 * click listeners to three further views, two calling onClick and one calling onclick. unbind
 * reverses this once, nulling the fields and removing the listeners.
 */
package com.briravio.hanshan.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ycbjie.webviewlib.WebProgress;
import com.ycbjie.webviewlib.X5WebView;

public class NewsDetailsActivity3_ViewBinding implements Unbinder {
  private NewsDetailsActivity3 target;

  /**
   * Stored only so unbind can detach the listener; rlCommentBottom and llShareNewsdetail below
   * serve the same purpose.
   */
  private View llCommentEdit;

  private View rlCommentBottom;

  private View llShareNewsdetail;

  @UiThread
  public NewsDetailsActivity3_ViewBinding(NewsDetailsActivity3 target) {
    // Binds against the decor view, so setContentView must run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailsActivity3_ViewBinding(final NewsDetailsActivity3 target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is missing or the view cannot be cast to the given class;
    // the quoted text is the field name used in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The web view, its progress bar and the refresh layout are library classes rather than
    // platform ones, so the layout must declare those exact classes for the casts to pass.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", X5WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", WebProgress.class);
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back_web, "field 'mLlBack'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_web, "field 'mTvTitle'", TextView.class);
    target.mLlTopBar = Utils.findRequiredViewAsType(source, R.id.ll_main_top_bar, "field 'mLlTopBar'", LinearLayout.class);
    target.mTvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTvNewsTitle'", TextView.class);
    // The layout element at R.id.ll_src_date is a LinearLayout, and the field type follows it.
    target.mLlSrcDate = Utils.findRequiredViewAsType(source, R.id.ll_src_date, "field 'mLlSrcDate'", LinearLayout.class);
    target.mTvNewsSrc = Utils.findRequiredViewAsType(source, R.id.tv_news_src, "field 'mTvNewsSrc'", TextView.class);
    target.mTvNewsDate = Utils.findRequiredViewAsType(source, R.id.tv_news_date, "field 'mTvNewsDate'", TextView.class);
    // line, cover and bottom need only View, so the untyped lookup binds them.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.cover = Utils.findRequiredView(source, R.id.cover, "field 'cover'");
    target.mLlGZ = Utils.findRequiredViewAsType(source, R.id.ll_guanzhu, "field 'mLlGZ'", LinearLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvSrc = Utils.findRequiredViewAsType(source, R.id.tv_src, "field 'mTvSrc'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mBtnGZ = Utils.findRequiredViewAsType(source, R.id.load_btn_focus, "field 'mBtnGZ'", TextView.class);
    target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.mLlStore = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'mLlStore'", LinearLayout.class);
    target.mTvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'mTvStore'", TextView.class);
    target.mIvStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'mIvStore'", ImageView.class);
    target.mLlStoreZan = Utils.findRequiredViewAsType(source, R.id.ll_store_zan, "field 'mLlStoreZan'", LinearLayout.class);
    target.mLlZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'mLlZan'", LinearLayout.class);
    target.mIvZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'mIvZan'", ImageView.class);
    target.mTvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'mTvZan'", TextView.class);
    target.mTvCommentBadge = Utils.findRequiredViewAsType(source, R.id.tv_comment_badge, "field 'mTvCommentBadge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment_edit, "method 'onClick'");
    llCommentEdit = view;
    // The debounced listener runs one click and drops another that arrives before re-enabling is
    // posted back to the main thread, then forwards the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Also routes to onClick, so the activity distinguishes the two views by the View passed in.
    view = Utils.findRequiredView(source, R.id.rl_comment_bottom, "method 'onClick'");
    rlCommentBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This one reaches onclick in lower case, a separate method from onClick.
    view = Utils.findRequiredView(source, R.id.ll_share_newsdetail, "method 'onclick'");
    llShareNewsdetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsActivity3 target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to views that belong to the bound
    // layout.
    target.mRefreshLayout = null;
    target.webView = null;
    target.progressBar = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopBar = null;
    target.mTvNewsTitle = null;
    target.mLlSrcDate = null;
    target.mTvNewsSrc = null;
    target.mTvNewsDate = null;
    target.line = null;
    target.cover = null;
    target.mLlGZ = null;
    target.mIvIcon = null;
    target.mTvSrc = null;
    target.mTvDate = null;
    target.mBtnGZ = null;
    target.bottom = null;
    target.mLlStore = null;
    target.mTvStore = null;
    target.mIvStore = null;
    target.mLlStoreZan = null;
    target.mLlZan = null;
    target.mIvZan = null;
    target.mTvZan = null;
    target.mTvCommentBadge = null;

    // The listeners capture the final target, so they are removed before the view references are
    // dropped; otherwise views outliving the activity would keep it reachable.
    llCommentEdit.setOnClickListener(null);
    llCommentEdit = null;
    rlCommentBottom.setOnClickListener(null);
    rlCommentBottom = null;
    llShareNewsdetail.setOnClickListener(null);
    llShareNewsdetail = null;
  }
}
