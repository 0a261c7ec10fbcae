/*
 * Butter Knife binding for NewsDetailsActivity2: the constructor finds 25 views by id and writes
 * them into the activity's fields, then attaches debounced click listeners to three more views.
 * Two of those listeners call the activity's onClick and the third calls its separate onclick
 * method. unbind may run once: it nulls every field, removes the three listeners and drops the
 * stored views.
 */
package com.briravio.hanshan.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;
import com.tencent.smtt.sdk.WebView;

public class NewsDetailsActivity2_ViewBinding implements Unbinder {
  private NewsDetailsActivity2 target;

  /**
   * Kept only so unbind can remove the listener; the same holds for the two fields below.
   */
  private View llCommentEdit;

  private View rlCommentBottom;

  private View llShareNewsdetail;

  @UiThread
  public NewsDetailsActivity2_ViewBinding(NewsDetailsActivity2 target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailsActivity2_ViewBinding(final NewsDetailsActivity2 target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws at once, naming the field from the quoted
    // text; webView is typed com.tencent.smtt.sdk.WebView rather than android.webkit.WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back_web, "field 'll_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_web, "field 'tv_title'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.web_progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mLlTopBar = Utils.findRequiredViewAsType(source, R.id.ll_main_top_bar, "field 'mLlTopBar'", LinearLayout.class);
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    // The field's declared type must match the layout element.
    target.llSrcDate = Utils.findRequiredViewAsType(source, R.id.ll_src_date, "field 'llSrcDate'", LinearLayout.class);
    target.tvNewsSrc = Utils.findRequiredViewAsType(source, R.id.tv_news_src, "field 'tvNewsSrc'", TextView.class);
    target.tvNewsDate = Utils.findRequiredViewAsType(source, R.id.tv_news_date, "field 'tvNewsDate'", TextView.class);
    // line, cover and bottom use the untyped lookup, so they are bound as plain View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.cover = Utils.findRequiredView(source, R.id.cover, "field 'cover'");
    target.llGZ = Utils.findRequiredViewAsType(source, R.id.ll_guanzhu, "field 'llGZ'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSrc = Utils.findRequiredViewAsType(source, R.id.tv_src, "field 'tvSrc'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.btnGZ = Utils.findRequiredViewAsType(source, R.id.load_btn_focus, "field 'btnGZ'", TextView.class);
    target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.llStore = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.llStoreZan = Utils.findRequiredViewAsType(source, R.id.ll_store_zan, "field 'llStoreZan'", LinearLayout.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.mTvCommentBadge = Utils.findRequiredViewAsType(source, R.id.tv_comment_badge, "field 'mTvCommentBadge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment_edit, "method 'onClick'");
    llCommentEdit = view;
    // The debouncing listener ignores a click that comes before the previous debounced click has
    // been re-enabled on the main thread, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Shares onClick with the comment edit view, so onClick must tell them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.rl_comment_bottom, "method 'onClick'");
    rlCommentBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound to onclick in lower case, a different method from onClick above; the quoted text shows
    // the name used in error reports.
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
    NewsDetailsActivity2 target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer references the bound views after unbind.
    target.webView = null;
    target.ll_back = null;
    target.tv_title = null;
    target.mProgressBar = null;
    target.mLlTopBar = null;
    target.tvNewsTitle = null;
    target.llSrcDate = null;
    target.tvNewsSrc = null;
    target.tvNewsDate = null;
    target.line = null;
    target.cover = null;
    target.llGZ = null;
    target.ivIcon = null;
    target.tvSrc = null;
    target.tvDate = null;
    target.btnGZ = null;
    target.bottom = null;
    target.llStore = null;
    target.tvStore = null;
    target.ivStore = null;
    target.llStoreZan = null;
    target.llZan = null;
    target.ivZan = null;
    target.tvZan = null;
    target.mTvCommentBadge = null;

    // Each listener holds the final target, so removing it stops a still-live view from keeping
    // the activity reachable.
    llCommentEdit.setOnClickListener(null);
    llCommentEdit = null;
    rlCommentBottom.setOnClickListener(null);
    rlCommentBottom = null;
    llShareNewsdetail.setOnClickListener(null);
    llShareNewsdetail = null;
  }
}
