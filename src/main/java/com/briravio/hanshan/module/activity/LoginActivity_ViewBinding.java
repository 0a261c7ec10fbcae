/*
 * Wires LoginActivity to its login screen: five views go into fields, and six clickable views all
 * route to the activity's single onClick, which receives the clicked view. The constructor both
 * fills fields and installs listeners, and it keeps each clicked view so that unbind can detach
 * the listener later. unbind reverses both steps and works only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Held only so that unbind can remove the listener, since the activity has no field for these
   * six views.
   */
  private View viewLlBack;

  private View viewTvForgotPwdLogin;

  private View viewTvLogin;

  private View viewIvQqLogin;

  private View viewTvRegisterLogin;

  private View viewIvWeChatLogin;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone_login, "field 'mEtPhone'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd_login, "field 'mEtPwd'", EditText.class);
    target.mLlTopBar = Utils.findRequiredViewAsType(source, R.id.ll_main_top_bar, "field 'mLlTopBar'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlLogin = Utils.findRequiredViewAsType(source, R.id.ll_3_login, "field 'mLlLogin'", LinearLayout.class);
    // This lookup does no type cast, and the message names the onClick method so that a missing id
    // says which binding failed.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // clicks after an earlier one, so a quick double tap on back or login calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_pwd_login, "method 'onClick'");
    viewTvForgotPwdLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "method 'onClick'");
    viewIvQqLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_login, "method 'onClick'");
    viewTvRegisterLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_we_chat_login, "method 'onClick'");
    viewIvWeChatLogin = view;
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
    LoginActivity target = this.target;
    // target is read into a local before it is cleared, so the fields below can still be nulled
    // after this.target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mLlTopBar = null;
    target.mTvTitle = null;
    target.mLlLogin = null;

    // Each listener is removed before the reference is dropped, so the anonymous listener, which
    // holds the activity, cannot outlive it through the view.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvForgotPwdLogin.setOnClickListener(null);
    viewTvForgotPwdLogin = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewIvQqLogin.setOnClickListener(null);
    viewIvQqLogin = null;
    viewTvRegisterLogin.setOnClickListener(null);
    viewTvRegisterLogin = null;
    viewIvWeChatLogin.setOnClickListener(null);
    viewIvWeChatLogin = null;
  }
}
