/*
 * Binds the four views of Activity_radio by id into its package-visible fields and clears them
 * again on unbind. Each lookup is required, so a layout that lacks one of the ids, or holds the
 * wrong view type there, fails at construction with a message naming the field.
 */
package com.briravio.hanshan.module.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;
import com.briravio.hanshan.view.AudioSpectrumView;

import de.hdodenhof.circleimageview.CircleImageView;

public class Activity_radio_ViewBinding implements Unbinder {
  private Activity_radio target;

  @UiThread
  public Activity_radio_ViewBinding(Activity_radio target) {
    // Looks the views up under the window's decor view, which holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_radio_ViewBinding(Activity_radio target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_radio_close, "field 'iv_close'", ImageView.class);
    target.iv_play_pause = Utils.findRequiredViewAsType(source, R.id.iv_play_pause, "field 'iv_play_pause'", ImageView.class);
    target.iv_radio_circle = Utils.findRequiredViewAsType(source, R.id.iv_radio_circle, "field 'iv_radio_circle'", CircleImageView.class);
    target.audioSpectrumView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioSpectrumView'", AudioSpectrumView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_radio target = this.target;
    // Clearing target on the first unbind makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.iv_play_pause = null;
    target.iv_radio_circle = null;
    target.audioSpectrumView = null;
  }
}
