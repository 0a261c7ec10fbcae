/*
 * Connects Fragment_02_head's tab strip, pager and status view to views in the inflated layout,
 * and disconnects them again. The constructor looks up each view by id;
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type. unbind nulls
 * those fields and may be called only once per binding.
 */
package com.briravio.hanshan.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gxz.PagerSlidingTabStrip;
import com.briravio.hanshan.R;
import com.briravio.hanshan.view.MultipleStatusView;

public class Fragment_02_head_ViewBinding implements Unbinder {
  private Fragment_02_head target;

  @UiThread
  public Fragment_02_head_ViewBinding(Fragment_02_head target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.psts_tab_frag02, "field 'tabs'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_frag02, "field 'mViewPager'", ViewPager.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusview_frag2_head, "field 'statusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_02_head target = this.target;
    // A second unbind finds target already null and fails here instead of silently clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.mViewPager = null;
    target.statusView = null;
  }
}
