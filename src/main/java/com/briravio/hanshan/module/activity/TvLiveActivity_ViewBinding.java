/*
 * Binds TvLiveActivity's annotated view fields. The constructors look up each id in a root view,
 * the window's decor view by default, and cast it to the field's type. unbind nulls the same
 * fields and detaches the target, so it can run only once.
 */
package com.briravio.hanshan.module.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.briravio.hanshan.R;
import com.briravio.hanshan.view.MultipleStatusView;
import com.youth.banner.Banner;

public class TvLiveActivity_ViewBinding implements Unbinder {
  private TvLiveActivity target;

  @UiThread
  public TvLiveActivity_ViewBinding(TvLiveActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TvLiveActivity_ViewBinding(TvLiveActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when its id is missing or the view
    // has another type.
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlTopBar = Utils.findRequiredViewAsType(source, R.id.ll_main_top_bar, "field 'mLlTopBar'", LinearLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_live_frag3, "field 'mStatusView'", MultipleStatusView.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", VideoView.class);
    target.mGridView1 = Utils.findRequiredViewAsType(source, R.id.gv_data1, "field 'mGridView1'", GridView.class);
    target.mGridView2 = Utils.findRequiredViewAsType(source, R.id.gv_data2, "field 'mGridView2'", GridView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_ad2, "field 'banner'", Banner.class);
    target.ad_frag3 = Utils.findRequiredViewAsType(source, R.id.ad_frag3, "field 'ad_frag3'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvLiveActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopBar = null;
    target.mStatusView = null;
    target.mVideoPlayer = null;
    target.mGridView1 = null;
    target.mGridView2 = null;
    target.banner = null;
    target.ad_frag3 = null;
  }
}
