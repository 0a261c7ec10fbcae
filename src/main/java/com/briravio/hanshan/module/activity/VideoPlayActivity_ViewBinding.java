/*
 * Binds VideoPlayActivity's player view and left icon from a root view by id, and nulls them again
 * in unbind. unbind can succeed only once; a second call throws IllegalStateException.
 */
package com.briravio.hanshan.module.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.briravio.hanshan.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    // The field's type is the com.dueeeke VideoView, not android.widget.VideoView, so the
    // video_player element must be that class or a subclass.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'playerView'", VideoView.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.mIvLeft = null;
  }
}
