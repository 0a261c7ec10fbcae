/*
 * Assigns Activity_forgot1's fields from its layout and routes taps on the get-code button, the
 * back area and the submit button to the activity's onClick. Each click view is also kept in its
 * own field so unbind can detach its listener. The listeners are DebouncingOnClickListeners, which
 * drop a further click that arrives before the first has been processed. unbind clears fields and
 * listeners once and throws on a second call.
 */
package com.briravio.hanshan.module.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;

public class Activity_forgot1_ViewBinding implements Unbinder {
  private Activity_forgot1 target;

  private View viewBtnSubmit;

  private View viewBtnGetCode;

  private View viewLlBack;

  @UiThread
  public Activity_forgot1_ViewBinding(Activity_forgot1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_forgot1_ViewBinding(final Activity_forgot1 target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // Found once and then type-checked by castView, because the same view serves both as a field
    // and as a click target.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onClick'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
    viewBtnGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlTopBar = Utils.findRequiredViewAsType(source, R.id.ll_main_top_bar, "field 'mLlTopBar'", LinearLayout.class);
    // Same two-step lookup as the get-code button: field plus onClick target.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onClick'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Only a listener is set here; Activity_forgot1 keeps no field for this button.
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
    Activity_forgot1 target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mBtnGetCode = null;
    target.mLlTopBar = null;
    target.mLlBack = null;
    target.mTvTitle = null;

    // Detaching the listeners also drops their captured references to target, not only the
    // activity's fields.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnGetCode.setOnClickListener(null);
    viewBtnGetCode = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
