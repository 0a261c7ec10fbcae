/*
 * Connects PaiKeUploadActivity to its publish screen. The constructor looks up each view and
 * stores it in the activity, and for clickable views it also installs a listener that forwards to
 * onClick. It keeps its own references to those four clicked views so that unbind can remove their
 * listeners after it has nulled the activity's fields. A binding is used once, and a second unbind
 * throws.
 */
package com.briravio.hanshan.module.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;
import com.briravio.hanshan.view.TextViewDrawable;

/**
 * Butter Knife binding for PaiKeUploadActivity: seven view fields and four click targets, all
 * going to onClick.
 */
public class PaiKeUploadActivity_ViewBinding implements Unbinder {
  private PaiKeUploadActivity target;

  /**
   * Cancel and publish have no activity field, so these references are the only way unbind can
   * reach them.
   */
  private View view_tv_cancel;

  private View view_tv_publish;

  private View view_tvd_location;

  private View view_ll_video_selected;

  @UiThread
  public PaiKeUploadActivity_ViewBinding(PaiKeUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaiKeUploadActivity_ViewBinding(final PaiKeUploadActivity target, View source) {
    this.target = target;

    View view;
    target.mGvSelectedImg = Utils.findRequiredViewAsType(source, R.id.gv_selected_img, "field 'mGvSelectedImg'", GridView.class);
    target.mEtPaiKeContent = Utils.findRequiredViewAsType(source, R.id.et_paike, "field 'mEtPaiKeContent'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlTopBar = Utils.findRequiredViewAsType(source, R.id.ll_main_top_bar, "field 'mLlTopBar'", LinearLayout.class);
    // One lookup serves both the field and the click, and the description names both uses so that
    // a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tvd_location, "field 'mTvdLocation' and method 'onClick'");
    // castView checks the found view against TextViewDrawable and throws if the layout declares
    // another type.
    target.mTvdLocation = Utils.castView(view, R.id.tvd_location, "field 'mTvdLocation'", TextViewDrawable.class);
    view_tvd_location = view;
    // Clicks are debounced across all such listeners: a second click that arrives before the main
    // thread runs the re-enable step is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video_selected, "field 'mVideo'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.ll_video_selected, "field 'mLlVideo' and method 'onClick'");
    target.mLlVideo = Utils.castView(view, R.id.ll_video_selected, "field 'mLlVideo'", LinearLayout.class);
    view_ll_video_selected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view_tv_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    view_tv_publish = view;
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
    PaiKeUploadActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvSelectedImg = null;
    target.mEtPaiKeContent = null;
    target.mTvTitle = null;
    target.mLlTopBar = null;
    target.mTvdLocation = null;
    target.mVideo = null;
    target.mLlVideo = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // listeners that reach the activity.
    view_tvd_location.setOnClickListener(null);
    view_tvd_location = null;
    view_ll_video_selected.setOnClickListener(null);
    view_ll_video_selected = null;
    view_tv_cancel.setOnClickListener(null);
    view_tv_cancel = null;
    view_tv_publish.setOnClickListener(null);
    view_tv_publish = null;
  }
}
