/*
 * Binds WebviewActivity2's view fields by resource id under a root view, and sends clicks on the
 * share view to the activity's onclick. unbind nulls every bound field and removes the click
 * listener, and it may run only once.
 */
package com.briravio.hanshan.module.activity;

import android.view.View;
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

public class WebviewActivity2_ViewBinding implements Unbinder {
  private WebviewActivity2 target;

  private View llRightShareView;

  @UiThread
  public WebviewActivity2_ViewBinding(WebviewActivity2 target) {
    // With no explicit root, the activity window's decor view is searched, so all ids must be in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewActivity2_ViewBinding(final WebviewActivity2 target, View source) {
    this.target = target;

    View view;
    target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_webview_title_bar, "field 'mLlTitleBar'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_web, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back_web, "field 'll_back'", LinearLayout.class);
    // One lookup serves both the llRightShare field and the click binding. The description string
    // only names them in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_share_newsdetail, "field 'llRightShare' and method 'onclick'");
    target.llRightShare = Utils.castView(view, R.id.ll_share_newsdetail, "field 'llRightShare'", LinearLayout.class);
    // The raw view is kept so unbind can clear its listener after the activity's field is nulled.
    llRightShareView = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps opens the share
    // panel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", X5WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", WebProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebviewActivity2 target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTitleBar = null;
    target.tv_title = null;
    target.ll_back = null;
    target.llRightShare = null;
    target.mRefreshLayout = null;
    target.webView = null;
    target.mProgressBar = null;

    llRightShareView.setOnClickListener(null);
    llRightShareView = null;
  }
}
