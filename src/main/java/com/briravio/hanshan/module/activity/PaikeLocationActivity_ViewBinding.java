package com.briravio.hanshan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;
import com.briravio.hanshan.view.ScrollViewWithListView;

/**
 * View binding for PaikeLocationActivity. lv is bound as ScrollViewWithListView, so the layout
 * must use that type.
 */
public class PaikeLocationActivity_ViewBinding implements Unbinder {
  private PaikeLocationActivity target;

  @UiThread
  public PaikeLocationActivity_ViewBinding(PaikeLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaikeLocationActivity_ViewBinding(PaikeLocationActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or has another view type.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ScrollViewWithListView.class);
    target.tv_qx = Utils.findRequiredViewAsType(source, R.id.tv_qx, "field 'tv_qx'", TextView.class);
    target.tv_cs = Utils.findRequiredViewAsType(source, R.id.tv_cs, "field 'tv_cs'", TextView.class);
    target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaikeLocationActivity target = this.target;
    // Calling unbind a second time throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.tv_qx = null;
    target.tv_cs = null;
    target.tv_null = null;
  }
}
