/*
 * Binds the five fields of EducationNoteAdapter.ViewHolder2 to views found by id inside one row,
 * and releases them again. The constructor runs once on the inflated row. The unbind method nulls
 * the stored target first, so calling it twice throws IllegalStateException rather than clearing
 * the fields again.
 */
package com.briravio.hanshan.module.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;

public class EducationNoteAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private EducationNoteAdapter.ViewHolder2 target;

  @UiThread
  public EducationNoteAdapter$ViewHolder2_ViewBinding(EducationNoteAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.item_nt_title, "field 'tv_title'", TextView.class);
    target.tv_ly = Utils.findRequiredViewAsType(source, R.id.item_nt_tv_ly, "field 'tv_ly'", TextView.class);
    target.tv_sj = Utils.findRequiredViewAsType(source, R.id.item_nt_tv_sj, "field 'tv_sj'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.item_nt_iv, "field 'iv'", ImageView.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.item_nt_iv_video, "field 'iv_video'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    EducationNoteAdapter.ViewHolder2 target = this.target;
    // A null target means unbind already ran; the reference is dropped before the fields so the
    // holder can no longer be reached through this object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_ly = null;
    target.tv_sj = null;
    target.iv = null;
    target.iv_video = null;
  }
}
