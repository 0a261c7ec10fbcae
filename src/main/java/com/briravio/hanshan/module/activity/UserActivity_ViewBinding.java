/*
 * Finds six views of UserActivity by id under a root view and assigns them to its fields. A
 * missing view, or one of another type, throws with the field name. unbind releases them by
 * nulling the target and each field, and a second call throws IllegalStateException. No listeners
 * are attached, so the binding holds no reference beyond target.
 */
package com.briravio.hanshan.module.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    // The decor view serves as root, so the activity's layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(UserActivity target, View source) {
    this.target = target;

    // Toolbar here is the androidx appcompat class, so the view with id toolbar_user must be that
    // class or a subclass.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_user, "field 'mToolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.ctl_user, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_user, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mIvHeadBc = Utils.findRequiredViewAsType(source, R.id.iv_head_bc, "field 'mIvHeadBc'", ImageView.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local so its fields can still be cleared after this.target is nulled.
    UserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.collapsingToolbarLayout = null;
    target.mAppBarLayout = null;
    target.mScrollView = null;
    target.mIvHeadBc = null;
    target.mRvData = null;
  }
}
