/*
 * Looks up six views of SQActivity by id under a root view and stores them in its fields, then
 * sets those fields back to null in unbind. No click listeners are attached, so unbind only has to
 * clear fields. A missing id or a view of the wrong type throws during construction, with the
 * field name in the message. Calling unbind a second time throws IllegalStateException.
 */
package com.briravio.hanshan.module.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gxz.PagerSlidingTabStrip;
import com.briravio.hanshan.R;
import com.briravio.hanshan.view.MultipleStatusView;

/**
 * Binds SQActivity's top bar, status view, tab strip and pager in activity_sq.
 */
public class SQActivity_ViewBinding implements Unbinder {
  private SQActivity target;

  @UiThread
  public SQActivity_ViewBinding(SQActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SQActivity_ViewBinding(SQActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusview_sq_head, "field 'statusView'", MultipleStatusView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.psts_tab_sq, "field 'tabs'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_sq, "field 'mViewPager'", ViewPager.class);
    // The field is named ll_top_bar but is filled from the id ll_main_top_bar. The register and
    // search screens pad that same id below the status bar.
    target.ll_top_bar = Utils.findRequiredViewAsType(source, R.id.ll_main_top_bar, "field 'll_top_bar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SQActivity target = this.target;
    // target is nulled before the fields, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.statusView = null;
    target.tabs = null;
    target.mViewPager = null;
    target.ll_top_bar = null;
  }
}
