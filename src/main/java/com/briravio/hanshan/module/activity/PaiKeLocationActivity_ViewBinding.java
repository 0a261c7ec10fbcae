/*
 * Fills PaiKeLocationActivity's list and three text fields from the given root view by id, and
 * sets them all back to null in unbind.
 */
package com.briravio.hanshan.module.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;
import com.briravio.hanshan.view.ScrollViewWithListView;

/**
 * View binding for PaiKeLocationActivity. lv is bound as ScrollViewWithListView, so the layout
 * must use that type.
 */
public class PaiKeLocationActivity_ViewBinding implements Unbinder {
  private PaiKeLocationActivity target;

  @UiThread
  public PaiKeLocationActivity_ViewBinding(PaiKeLocationActivity target) {
    // The decor view is the root that gets searched, so this must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaiKeLocationActivity_ViewBinding(PaiKeLocationActivity target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ScrollViewWithListView.class);
    target.tv_qx = Utils.findRequiredViewAsType(source, R.id.tv_qx, "field 'tv_qx'", TextView.class);
    target.tv_cs = Utils.findRequiredViewAsType(source, R.id.tv_cs, "field 'tv_cs'", TextView.class);
    target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiKeLocationActivity target = this.target;
    // Guards against a second unbind: the target reference is dropped first, so the fields are
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.tv_qx = null;
    target.tv_cs = null;
    target.tv_null = null;
  }
}
