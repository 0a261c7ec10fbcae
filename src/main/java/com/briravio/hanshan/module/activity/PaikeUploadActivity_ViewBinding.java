/*
 * Connects the eleven view fields of PaikeUploadActivity to their layout ids: two action texts,
 * the input, the image grid, the location row, the selected video and the top bar. unbind clears
 * all eleven. Each lookup is required and typed, so a missing id or a view of another class stops
 * binding with an exception.
 */
package com.briravio.hanshan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;

public class PaikeUploadActivity_ViewBinding implements Unbinder {
  private PaikeUploadActivity target;

  @UiThread
  public PaikeUploadActivity_ViewBinding(PaikeUploadActivity target) {
    // Searches from the window's decor view, which holds the activity's content once it is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaikeUploadActivity_ViewBinding(PaikeUploadActivity target, View source) {
    this.target = target;

    target.tv_qx = Utils.findRequiredViewAsType(source, R.id.tv_qx, "field 'tv_qx'", TextView.class);
    target.tv_fb = Utils.findRequiredViewAsType(source, R.id.tv_fb, "field 'tv_fb'", TextView.class);
    target.ed = Utils.findRequiredViewAsType(source, R.id.et_paike, "field 'ed'", EditText.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv_selected_img, "field 'gv'", GridView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll'", LinearLayout.class);
    target.iv_location = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'iv_location'", ImageView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    // The layout must use a VideoView here, since the view is bound with that class.
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video_selected, "field 'mVideo'", VideoView.class);
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video_selected, "field 'll_video'", LinearLayout.class);
    // The field mTv_title is bound to the id tv_title; the quoted field name is used only in the
    // error message.
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.ll_top_bar = Utils.findRequiredViewAsType(source, R.id.ll_main_top_bar, "field 'll_top_bar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaikeUploadActivity target = this.target;
    // Calling unbind again throws, because target is nulled before the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_qx = null;
    target.tv_fb = null;
    target.ed = null;
    target.gv = null;
    target.ll = null;
    target.iv_location = null;
    target.tv_location = null;
    target.mVideo = null;
    target.ll_video = null;
    target.mTv_title = null;
    target.ll_top_bar = null;
  }
}
