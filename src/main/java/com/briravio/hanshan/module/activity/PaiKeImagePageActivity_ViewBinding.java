/*
 * Looks up PaiKeImagePageActivity's text view, view pager, and back and delete icons by id, each
 * as a required view of its given type, and sets those fields back to null in unbind.
 */
package com.briravio.hanshan.module.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;

/**
 * View binding for PaiKeImagePageActivity, taking the views from the activity's window.
 */
public class PaiKeImagePageActivity_ViewBinding implements Unbinder {
  private PaiKeImagePageActivity target;

  @UiThread
  public PaiKeImagePageActivity_ViewBinding(PaiKeImagePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaiKeImagePageActivity_ViewBinding(PaiKeImagePageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another class, so a
    // mismatched layout fails as soon as it is bound.
    target.tv = Utils.findRequiredViewAsType(source, R.id.paike_img_tv, "field 'tv'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.paike_img_viewpager, "field 'vp'", ViewPager.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'iv_back'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_right_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiKeImagePageActivity target = this.target;
    // Unbinding twice throws IllegalStateException, because target is set to null before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.vp = null;
    target.iv_back = null;
    target.iv_delete = null;
  }
}
