/*
 * Binds ImagePageActivity's pager and text fields to views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root, and unbind may run only once, since a second call throws.
 */
package com.briravio.hanshan.module.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;

public class ImagePageActivity_ViewBinding implements Unbinder {
  private ImagePageActivity target;

  @UiThread
  public ImagePageActivity_ViewBinding(ImagePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePageActivity_ViewBinding(ImagePageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists or it is not a ViewPager, and
    // the quoted field name appears in that error.
    target.vp = Utils.findRequiredViewAsType(source, R.id.img_viewpager, "field 'vp'", ViewPager.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.img_tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a second unbind hit the check above and
    // throw.
    this.target = null;

    target.vp = null;
    target.tv = null;
  }
}
