/*
 * Wires RegisterActivity's seven view fields and its two click handlers to views found by id under
 * a root view, and undoes all of it in unbind. The one-argument constructor uses the window's
 * decor view as root, so the content layout must already be set. Each lookup throws with the field
 * or method name if the id is missing or the view has another type. The two clickable views are
 * kept so unbind can detach their listeners, and unbind may be called only once.
 */
package com.briravio.hanshan.module.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * null after unbind; the guard in unbind uses it to detect a second call.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewLlBack;

  private View viewBtnSubmit;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'mEtPwd2'", EditText.class);
    target.mEtAlias = Utils.findRequiredViewAsType(source, R.id.et_alias, "field 'mEtAlias'", EditText.class);
    target.mEtFullname = Utils.findRequiredViewAsType(source, R.id.et_fullname, "field 'mEtFullname'", EditText.class);
    target.mLlTopBar = Utils.findRequiredViewAsType(source, R.id.ll_main_top_bar, "field 'mLlTopBar'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a fast double tap
    // on submit does not send two register requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mEtPwd2 = null;
    target.mEtAlias = null;
    target.mEtFullname = null;
    target.mLlTopBar = null;
    target.mTvTitle = null;

    // Clearing the listeners drops the anonymous classes' references to target, so these views no
    // longer keep the activity reachable.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
