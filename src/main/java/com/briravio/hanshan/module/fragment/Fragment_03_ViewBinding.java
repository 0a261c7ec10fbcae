/*
 * Connects Fragment_03's status view, channel grid, banner and ad container to views in the
 * inflated layout, and clears them on unbind. Utils.findRequiredViewAsType throws if an id is
 * missing or a view has the wrong type. The player is not bound here, because Fragment_03 takes it
 * from the activity itself. unbind nulls the four fields and may run only once.
 */
package com.briravio.hanshan.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;
import com.briravio.hanshan.view.MultipleStatusView;
import com.youth.banner.Banner;

public class Fragment_03_ViewBinding implements Unbinder {
  private Fragment_03 target;

  @UiThread
  public Fragment_03_ViewBinding(Fragment_03 target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredViewAsType(source, R.id.statu_live_frag3, "field 'statusView'", MultipleStatusView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_zb_frag03, "field 'recyclerView'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_ad2, "field 'banner'", Banner.class);
    target.ad_frag3 = Utils.findRequiredViewAsType(source, R.id.ad_frag3, "field 'ad_frag3'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_03 target = this.target;
    // Guards against a second unbind, which would otherwise clear fields of a binding that is
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.recyclerView = null;
    target.banner = null;
    target.ad_frag3 = null;
  }
}
