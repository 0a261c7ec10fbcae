package com.briravio.hanshan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;

/**
 * View binding for PaikeImagePageActivity, taking the views from the activity's window.
 */
public class PaikeImagePageActivity_ViewBinding implements Unbinder {
  private PaikeImagePageActivity target;

  @UiThread
  public PaikeImagePageActivity_ViewBinding(PaikeImagePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaikeImagePageActivity_ViewBinding(PaikeImagePageActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view is not of the given type.
    target.tv = Utils.findRequiredViewAsType(source, R.id.paike_img_tv, "field 'tv'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.paike_img_viewpager, "field 'vp'", ViewPager.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'iv_back'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_right_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaikeImagePageActivity target = this.target;
    // A second unbind throws, because the target reference was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.vp = null;
    target.iv_back = null;
    target.iv_delete = null;
  }
}
