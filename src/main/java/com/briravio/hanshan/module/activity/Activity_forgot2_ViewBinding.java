/*
 * Assigns Activity_forgot2's password fields, top bar and title from its layout, and routes back
 * and submit taps to its onClick, which tells them apart by view id. Back and submit have no
 * fields; their views are kept only so unbind can detach the listeners.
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

public class Activity_forgot2_ViewBinding implements Unbinder {
  private Activity_forgot2 target;

  private View viewLlBack;

  private View viewBtnSubmit;

  @UiThread
  public Activity_forgot2_ViewBinding(Activity_forgot2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_forgot2_ViewBinding(final Activity_forgot2 target, View source) {
    this.target = target;

    View view;
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'mEtPwd2'", EditText.class);
    target.mLlTopBar = Utils.findRequiredViewAsType(source, R.id.ll_main_top_bar, "field 'mLlTopBar'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Found without a type check, since only setOnClickListener, available on any View, is needed.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    // The debouncing listener drops a second tap that arrives before the first has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit is wired the same way as back and reaches the same onClick.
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
    Activity_forgot2 target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPwd = null;
    target.mEtPwd2 = null;
    target.mLlTopBar = null;
    target.mTvTitle = null;

    // Detaching the listeners drops their captured references to target.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
