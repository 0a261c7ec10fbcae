/*
 * Connects each annotated view field of MatrixDetailsActivity to its view by resource id, and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view, while the two-argument one takes any root view. findRequiredViewAsType checks that each
 * view exists and has the declared type, so a layout lacking an id or using another view class
 * fails when binding rather than on first use. unbind nulls every field and works only once: a
 * second call throws IllegalStateException because target is already cleared.
 */
package com.briravio.hanshan.module.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;
import com.briravio.hanshan.view.MultipleStatusView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MatrixDetailsActivity_ViewBinding implements Unbinder {
  private MatrixDetailsActivity target;

  @UiThread
  public MatrixDetailsActivity_ViewBinding(MatrixDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatrixDetailsActivity_ViewBinding(MatrixDetailsActivity target, View source) {
    this.target = target;

    // Each quoted field name is used in the failure message when the lookup fails.
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlTopBar = Utils.findRequiredViewAsType(source, R.id.ll_main_top_bar, "field 'mLlTopBar'", LinearLayout.class);
    target.mCivAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mCivAvatar'", CircleImageView.class);
    target.mTvArticleNo = Utils.findRequiredViewAsType(source, R.id.tv_article_no, "field 'mTvArticleNo'", TextView.class);
    target.mTvFansNo = Utils.findRequiredViewAsType(source, R.id.tv_fans_no, "field 'mTvFansNo'", TextView.class);
    target.mTvPraiseNo = Utils.findRequiredViewAsType(source, R.id.tv_praise_no, "field 'mTvPraiseNo'", TextView.class);
    target.mLoadBtnFocus = Utils.findRequiredViewAsType(source, R.id.load_btn_focus, "field 'mLoadBtnFocus'", TextView.class);
    target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'tabIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken before this.target is cleared so the fields can still be reset through
    // it.
    MatrixDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopBar = null;
    target.mCivAvatar = null;
    target.mTvArticleNo = null;
    target.mTvFansNo = null;
    target.mTvPraiseNo = null;
    target.mLoadBtnFocus = null;
    target.tabIndicator = null;
    target.viewPager = null;
    target.mStatusView = null;
  }
}
