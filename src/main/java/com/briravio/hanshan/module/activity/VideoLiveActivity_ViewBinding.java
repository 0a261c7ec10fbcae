/*
 * Binds VideoLiveActivity's status view, player, channel grid, banner and ad container from a view
 * hierarchy into its fields, and clears all five again in unbind. The one-argument constructor
 * uses the activity window's decor view as the root. Each lookup throws if its id is missing or
 * has the wrong type, and the message names the field. After a first unbind, any further call
 * throws IllegalStateException.
 */
package com.briravio.hanshan.module.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.briravio.hanshan.R;
import com.briravio.hanshan.view.MultipleStatusView;
import com.youth.banner.Banner;

public class VideoLiveActivity_ViewBinding implements Unbinder {
  private VideoLiveActivity target;

  @UiThread
  public VideoLiveActivity_ViewBinding(VideoLiveActivity target) {
    // Uses the decor view, so the activity's content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoLiveActivity_ViewBinding(VideoLiveActivity target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredViewAsType(source, R.id.statu_live, "field 'statusView'", MultipleStatusView.class);
    target.zb_player = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'zb_player'", VideoView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_zb, "field 'recyclerView'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_ad2, "field 'banner'", Banner.class);
    target.ad_videolive = Utils.findRequiredViewAsType(source, R.id.ad_videolive, "field 'ad_videolive'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.statusView = null;
    target.zb_player = null;
    target.recyclerView = null;
    target.banner = null;
    target.ad_videolive = null;
  }
}
