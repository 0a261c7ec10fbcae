/*
 * Binds Fragment_02's status view, refresh layout and RecyclerView by id from the inflated root.
 * It uses its own three ids, and unbind nulls the fields afterwards.
 */
package com.briravio.hanshan.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;
import com.briravio.hanshan.view.BetterPtrFrameLayout;
import com.briravio.hanshan.view.MultipleStatusView;

public class Fragment_02_ViewBinding implements Unbinder {
  private Fragment_02 target;

  /**
   * Each lookup throws if its id is missing from the layout or names a view of another type.
   */
  @UiThread
  public Fragment_02_ViewBinding(Fragment_02 target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusview_frag2, "field 'statusView'", MultipleStatusView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_frag02, "field 'refresh'", BetterPtrFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_news, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_02 target = this.target;
    // The target reference is dropped after the first unbind, so a second call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.refresh = null;
    target.recyclerView = null;
  }
}
