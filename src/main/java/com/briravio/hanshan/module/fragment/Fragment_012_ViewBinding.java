/*
 * Looks up the status view, RecyclerView and pull-to-refresh layout by id in the inflated root and
 * stores them in the fragment's package-visible fields. unbind later clears those fields.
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

public class Fragment_012_ViewBinding implements Unbinder {
  private Fragment_012 target;

  /**
   * findRequiredViewAsType throws if an id is missing or its view has another type, so the layout
   * must hold all three views.
   */
  @UiThread
  public Fragment_012_ViewBinding(Fragment_012 target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusview_frag1, "field 'statusView'", MultipleStatusView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview_frag01, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_frag01, "field 'refresh'", BetterPtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_012 target = this.target;
    // The stored target is cleared first, so a second unbind fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.recyclerView = null;
    target.refresh = null;
  }
}
