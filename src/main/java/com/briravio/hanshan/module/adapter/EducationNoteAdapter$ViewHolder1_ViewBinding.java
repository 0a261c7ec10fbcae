/*
 * Connects each field of EducationNoteAdapter.ViewHolder1 to its child view in an inflated row,
 * and later detaches them. The constructor looks up six views by id in the given source view and
 * casts each one to TextView or ImageView. The unbind method drops the stored target before
 * nulling those fields, so a second unbind finds no target and throws.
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

public class EducationNoteAdapter$ViewHolder1_ViewBinding implements Unbinder {
  private EducationNoteAdapter.ViewHolder1 target;

  @UiThread
  public EducationNoteAdapter$ViewHolder1_ViewBinding(EducationNoteAdapter.ViewHolder1 target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong type; the
    // quoted name describes the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.item_nt_title, "field 'tv_title'", TextView.class);
    target.tv_ly = Utils.findRequiredViewAsType(source, R.id.item_nt_tv_ly, "field 'tv_ly'", TextView.class);
    target.tv_sj = Utils.findRequiredViewAsType(source, R.id.item_nt_tv_sj, "field 'tv_sj'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.item_nt_iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.item_nt_iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.item_nt_iv3, "field 'iv3'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    EducationNoteAdapter.ViewHolder1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_ly = null;
    target.tv_sj = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
  }
}
