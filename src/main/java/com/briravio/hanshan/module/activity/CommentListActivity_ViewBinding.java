/*
 * Connects CommentListActivity's annotated fields and its click handler to the views of its
 * layout, and clears them again. The constructor looks up each required view by id, stores it in
 * the matching activity field, and wraps the ll_comment_edit view in a debouncing listener that
 * forwards to onClick. unbind reverses this once: it sets the fields to null and removes the
 * listener.
 */
package com.briravio.hanshan.module.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;
import com.briravio.hanshan.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  private View llCommentEditView;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException that names the field when the id is missing, and
    // casts the view to the stated type.
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'mLlTopBar'", LinearLayout.class);
    target.mTvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTvNewsTitle'", TextView.class);
    target.mTvNewsSrc = Utils.findRequiredViewAsType(source, R.id.tv_news_src, "field 'mTvNewsSrc'", TextView.class);
    target.mTvNewsDate = Utils.findRequiredViewAsType(source, R.id.tv_news_date, "field 'mTvNewsDate'", TextView.class);
    target.mTvAllCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvAllCommentCount'", TextView.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // bottom is declared as a plain View, so it is fetched without a type cast.
    target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.mRlCommentBottom = Utils.findRequiredViewAsType(source, R.id.rl_comment_bottom, "field 'mRlCommentBottom'", RelativeLayout.class);
    // Kept in a field so unbind can detach the click listener it installs.
    view = Utils.findRequiredView(source, R.id.ll_comment_edit, "method 'onClick'");
    llCommentEditView = view;
    // The debouncing wrapper ignores a second click that comes before the first one has been
    // handled, so a fast double tap opens the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopBar = null;
    target.mTvNewsTitle = null;
    target.mTvNewsSrc = null;
    target.mTvNewsDate = null;
    target.mTvAllCommentCount = null;
    target.mRvData = null;
    target.mStatusView = null;
    target.mRefreshLayout = null;
    target.bottom = null;
    target.mRlCommentBottom = null;

    // Removing the listener drops the wrapper's reference to the activity held through target.
    llCommentEditView.setOnClickListener(null);
    llCommentEditView = null;
  }
}
