/*
 * Binds PersonalActivity's profile screen. Four views become fields: the reset-password row, its
 * spacer, the avatar and the name, and three of these are also clickable. The other five click
 * targets (back, calendar, about, weather and common settings) are reached only through the saved
 * listener references. All eight clicks go to the single onClick, and unbind clears fields and
 * listeners alike and throws if called twice.
 */
package com.briravio.hanshan.module.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;
import com.briravio.hanshan.view.TextViewDrawable;
import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  /**
   * There is one reference per click target, eight in all, and unbind needs every one to take its
   * listener off.
   */
  private View viewLlBack;

  private View viewTvdCalendar;

  private View viewTvdResetPassword;

  private View viewTvdAbout;

  private View viewTvdWeather;

  private View viewTvdCommonSet;

  private View viewCivHeadM;

  private View viewTvNameM;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View, so any view type with this id is accepted. It is a field but has no
    // click handler.
    target.mSpaceResetPassword = Utils.findRequiredViewAsType(source, R.id.space_reset_password, "field 'mSpaceResetPassword'", View.class);
    // The reset-password row is looked up once, so the same view object goes into the field and is
    // passed to onClick.
    view = Utils.findRequiredView(source, R.id.tvd_reset_password, "field 'mTvdResetPassword' and method 'onClick'");
    target.mTvdResetPassword = Utils.castView(view, R.id.tvd_reset_password, "field 'mTvdResetPassword'", TextViewDrawable.class);
    viewTvdResetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The avatar must be a CircleImageView, and castView throws if the layout has another type
    // under civ_head_m.
    view = Utils.findRequiredView(source, R.id.civ_head_m, "field 'mCivHead' and method 'onClick'");
    target.mCivHead = Utils.castView(view, R.id.civ_head_m, "field 'mCivHead'", CircleImageView.class);
    viewCivHeadM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name_m, "field 'mTvName' and method 'onClick'");
    target.mTvName = Utils.castView(view, R.id.tv_name_m, "field 'mTvName'", TextView.class);
    viewTvNameM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining targets are click-only, and no activity field refers to them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvd_calendar, "method 'onClick'");
    viewTvdCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvd_about, "method 'onClick'");
    viewTvdAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvd_weather, "method 'onClick'");
    viewTvdWeather = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvd_common_set, "method 'onClick'");
    viewTvdCommonSet = view;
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
    PersonalActivity target = this.target;
    // Clearing this.target first makes a repeat call fail here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four fields are nulled on the activity, and the click-only views are reached
    // through the stored references below.
    target.mSpaceResetPassword = null;
    target.mTvdResetPassword = null;
    target.mCivHead = null;
    target.mTvName = null;

    // Removing the listener breaks the path from the view to the activity that the anonymous
    // listener created.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvdCalendar.setOnClickListener(null);
    viewTvdCalendar = null;
    viewTvdResetPassword.setOnClickListener(null);
    viewTvdResetPassword = null;
    viewTvdAbout.setOnClickListener(null);
    viewTvdAbout = null;
    viewTvdWeather.setOnClickListener(null);
    viewTvdWeather = null;
    viewTvdCommonSet.setOnClickListener(null);
    viewTvdCommonSet = null;
    viewCivHeadM.setOnClickListener(null);
    viewCivHeadM = null;
    viewTvNameM.setOnClickListener(null);
    viewTvNameM = null;
  }
}
