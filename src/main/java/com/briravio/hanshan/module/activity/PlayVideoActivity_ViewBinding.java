/*
 * Binds PlayVideoActivity's player screen. Thirteen views go into fields, including the player's
 * VideoView, the news title and date, the share buttons and the comment list. The comment edit box
 * and the comment bar forward clicks to onClick. These two clicked views have no field, so this
 * binding keeps them in order to remove their listeners in unbind, and unbinding twice throws.
 */
package com.briravio.hanshan.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;
import com.dueeeke.videoplayer.player.VideoView;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  private PlayVideoActivity target;

  /**
   * Plain View references, and neither is a field of the activity.
   */
  private View llCommentEditView;

  private View rlCommentBottomView;

  @UiThread
  public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    // This VideoView is the dueeeke player class, not android.widget.VideoView, so the layout must
    // use that class.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoView'", VideoView.class);
    target.mTvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTvNewsTitle'", TextView.class);
    target.mTvNewsDate = Utils.findRequiredViewAsType(source, R.id.tv_news_date, "field 'mTvNewsDate'", TextView.class);
    target.mTvCommentBadge = Utils.findRequiredViewAsType(source, R.id.tv_comment_badge, "field 'mTvCommentBadge'", TextView.class);
    target.mLlShareFriends = Utils.findRequiredViewAsType(source, R.id.ll_share_friends, "field 'mLlShareFriends'", LinearLayout.class);
    target.mLlShareWeChat = Utils.findRequiredViewAsType(source, R.id.ll_share_wechat, "field 'mLlShareWeChat'", LinearLayout.class);
    target.mLlShareQQ = Utils.findRequiredViewAsType(source, R.id.ll_share_qq, "field 'mLlShareQQ'", LinearLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    // This lookup is untyped, so bottom is stored as a plain View and any view type with this id
    // passes.
    target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    // Both comment views are click-only. onClick receives the clicked view, and the debouncing
    // listener ignores a second tap that comes before the first is handled.
    view = Utils.findRequiredView(source, R.id.ll_comment_edit, "method 'onClick'");
    llCommentEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment_bottom, "method 'onClick'");
    rlCommentBottomView = view;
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
    PlayVideoActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all thirteen fields so that the activity no longer refers to views from this layout.
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mLlTitle = null;
    target.mVideoView = null;
    target.mTvNewsTitle = null;
    target.mTvNewsDate = null;
    target.mTvCommentBadge = null;
    target.mLlShareFriends = null;
    target.mLlShareWeChat = null;
    target.mLlShareQQ = null;
    target.mRvList = null;
    target.bottom = null;
    target.mLlContent = null;

    // Listeners come off before the references go, since each listener holds the activity.
    llCommentEditView.setOnClickListener(null);
    llCommentEditView = null;
    rlCommentBottomView.setOnClickListener(null);
    rlCommentBottomView = null;
  }
}
