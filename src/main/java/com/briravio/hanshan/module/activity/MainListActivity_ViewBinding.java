/*
 * Binds the six view fields of MainListActivity by id and clears them again in unbind. The status
 * view, refresh layout and recycler use the _mlist ids, so the layout must define those. Each
 * lookup is required and typed, so a missing id or a view of another class throws while binding.
 */
package com.briravio.hanshan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;
import com.briravio.hanshan.view.MultipleStatusView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MainListActivity_ViewBinding implements Unbinder {
  private MainListActivity target;

  @UiThread
  public MainListActivity_ViewBinding(MainListActivity target) {
    // The search starts at the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainListActivity_ViewBinding(MainListActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusview_mlist, "field 'statusView'", MultipleStatusView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_mlist, "field 'refresh'", PtrClassicFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_mlist, "field 'recyclerView'", RecyclerView.class);
    target.ll_top_bar = Utils.findRequiredViewAsType(source, R.id.ll_main_top_bar, "field 'll_top_bar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainListActivity target = this.target;
    // A second unbind throws rather than doing nothing, because target is cleared before the
    // fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.statusView = null;
    target.refresh = null;
    target.recyclerView = null;
    target.ll_top_bar = null;
  }
}
