/*
 * Binds the three views of UploadVideoActivity (the video view, back icon and delete icon) from a
 * view hierarchy into its fields, and clears them again in unbind. The one-argument constructor
 * uses the activity window's decor view as the root. Each lookup throws if its id is missing or
 * has the wrong view type, and the message names the field. unbind may run only once, because a
 * second call throws IllegalStateException.
 */
package com.briravio.hanshan.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;

public class UploadVideoActivity_ViewBinding implements Unbinder {
  private UploadVideoActivity target;

  @UiThread
  public UploadVideoActivity_ViewBinding(UploadVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadVideoActivity_ViewBinding(UploadVideoActivity target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'mVideoView'", VideoView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'mIvBack'", ImageView.class);
    target.mIvDel = Utils.findRequiredViewAsType(source, R.id.iv_right_delete, "field 'mIvDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before its fields, so any later unbind call finds null and fails
    // instead of nulling the views twice.
    UploadVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mIvBack = null;
    target.mIvDel = null;
  }
}
