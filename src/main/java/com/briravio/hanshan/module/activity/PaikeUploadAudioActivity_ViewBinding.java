/*
 * Binds PaikeUploadAudioActivity to its recording screen. The text box, the AudioRecordButton, the
 * voice layout, the duration label and other views go into fields, and four clickable views all
 * call the activity's onClick with the clicked view. The constructor only sets fields and
 * listeners and changes no view otherwise. unbind clears the nine fields and detaches the four
 * listeners, and it may run only once.
 */
package com.briravio.hanshan.module.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briravio.hanshan.R;
import com.briravio.hanshan.audio.AudioRecordButton;

/**
 * Butter Knife binding for PaikeUploadAudioActivity: nine view fields and four click targets, all
 * going to onClick.
 */
public class PaikeUploadAudioActivity_ViewBinding implements Unbinder {
  private PaikeUploadAudioActivity target;

  /**
   * Kept so that unbind can reach these views, since back and submit are not fields of the
   * activity.
   */
  private View view_ll_back;

  private View view_mod_ll_all;

  private View view_tv_again_record;

  private View view_tv_submit;

  @UiThread
  public PaikeUploadAudioActivity_ViewBinding(PaikeUploadAudioActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaikeUploadAudioActivity_ViewBinding(final PaikeUploadAudioActivity target, View source) {
    this.target = target;

    View view;
    target.mLlTopBar = Utils.findRequiredViewAsType(source, R.id.ll_main_top_bar, "field 'mLlTopBar'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // The view is cast to the app's AudioRecordButton, so a layout that uses another class for
    // this id fails here.
    target.button = Utils.findRequiredViewAsType(source, R.id.btn_audio_record, "field 'button'", AudioRecordButton.class);
    // The whole-area layout is both a field and a click target, so one lookup fills the field and
    // also gets the listener.
    view = Utils.findRequiredView(source, R.id.mod_ll_all, "field 'll_all' and method 'onClick'");
    target.ll_all = Utils.castView(view, R.id.mod_ll_all, "field 'll_all'", LinearLayout.class);
    view_mod_ll_all = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.voiceLayout = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'voiceLayout'", LinearLayout.class);
    target.mTvRecordOrPlay = Utils.findRequiredViewAsType(source, R.id.tv_record_or_play, "field 'mTvRecordOrPlay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_again_record, "field 'mTvAgainRecord' and method 'onClick'");
    target.mTvAgainRecord = Utils.castView(view, R.id.tv_again_record, "field 'mTvAgainRecord'", TextView.class);
    view_tv_again_record = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    // Back has no field, so only the listener is attached.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view_ll_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view_tv_submit = view;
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
    PaikeUploadAudioActivity target = this.target;
    // Throws on a second call, because this.target is cleared right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTopBar = null;
    target.mTvTitle = null;
    target.mEtContent = null;
    target.button = null;
    target.ll_all = null;
    target.voiceLayout = null;
    target.mTvRecordOrPlay = null;
    target.mTvAgainRecord = null;
    target.mTvDuration = null;

    // Each stored view loses its listener before its reference is dropped, so no listener left on
    // a view can still reach the unbound activity.
    view_mod_ll_all.setOnClickListener(null);
    view_mod_ll_all = null;
    view_tv_again_record.setOnClickListener(null);
    view_tv_again_record = null;
    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
    view_tv_submit.setOnClickListener(null);
    view_tv_submit = null;
  }
}
