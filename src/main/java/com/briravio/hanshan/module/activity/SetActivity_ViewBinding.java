/*
 * Binds ten views of SetActivity from a root view into its fields and sets them back to null in
 * unbind. No listeners are attached here, so click handling on these views happens elsewhere.
 * Field names do not always match ids, so renaming a view means editing both the layout id and the
 * lookup. Each lookup throws with the field name if the view is missing or has another type.
 */
package com.briravio.hanshan.module.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the decor view as root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The field rl_huancun is filled from the view with id rl_clear, not from an id of the same
    // name.
    target.rl_huancun = Utils.findRequiredViewAsType(source, R.id.rl_clear, "field 'rl_huancun'", RelativeLayout.class);
    target.tv_huancun = Utils.findRequiredViewAsType(source, R.id.tv_huancun, "field 'tv_huancun'", TextView.class);
    target.rl_version = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rl_version'", RelativeLayout.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_tuichu = Utils.findRequiredViewAsType(source, R.id.tv_tuichu, "field 'tv_tuichu'", TextView.class);
    target.mTvAccountCancellation = Utils.findRequiredViewAsType(source, R.id.tv_account_cancellation, "field 'mTvAccountCancellation'", TextView.class);
    // The field ll_top_bar is filled from the id ll_main_top_bar.
    target.ll_top_bar = Utils.findRequiredViewAsType(source, R.id.ll_main_top_bar, "field 'll_top_bar'", LinearLayout.class);
    target.mRlPrivacyAgreement = Utils.findRequiredViewAsType(source, R.id.rl_privacy_agreement, "field 'mRlPrivacyAgreement'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // Throws on a second call. target is cleared before the fields, so any repeat is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.rl_huancun = null;
    target.tv_huancun = null;
    target.rl_version = null;
    target.tv_version = null;
    target.tv_tuichu = null;
    target.mTvAccountCancellation = null;
    target.ll_top_bar = null;
    target.mRlPrivacyAgreement = null;
  }
}
