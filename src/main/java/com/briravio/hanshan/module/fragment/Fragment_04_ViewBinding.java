/*
 * Connects Fragment_04's recycler view, status view and pull-to-refresh layout to views in the
 * inflated layout, and nulls them on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws if the id is absent or the view's type does not
 * match. After the first unbind the target is cleared, so calling unbind again throws.
 */
package com.briravio.hanshan.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;
import com.briravio.hanshan.view.MultipleStatusView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class Fragment_04_ViewBinding implements Unbinder {
  private Fragment_04 target;

  @UiThread
  public Fragment_04_ViewBinding(Fragment_04 target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview_frag04, "field 'mRecyclerView'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusview_frag4, "field 'statusView'", MultipleStatusView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_frag04, "field 'refresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_04 target = this.target;
    // The target is cleared before the fields, so this check makes any repeat call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.statusView = null;
    target.refresh = null;
  }
}
