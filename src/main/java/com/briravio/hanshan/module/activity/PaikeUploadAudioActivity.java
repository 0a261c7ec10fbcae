/*
 * Records one voice clip, lets the user replay it by tapping the clip area, and uploads it
 * together with a typed description. The recorder callback stores the clip's path and duration in
 * the shared Record model, deleting the previous clip's file first. The click handler uses that
 * model to toggle playback through MediaManager while driving the background frame animation.
 * Submit wraps the file in a multipart part and enqueues a Retrofit call, closing the screen one
 * second after success. Playback is released on pause, and the recorded file is deleted when the
 * screen is destroyed.
 */
package com.briravio.hanshan.module.activity;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.briravio.hanshan.R;
import com.briravio.hanshan.audio.AudioRecordButton;
import com.briravio.hanshan.audio.MediaManager;
import com.briravio.hanshan.base.BaseActivity;
import com.briravio.hanshan.module.entity.Record;
import com.briravio.hanshan.module.entity.StringResult;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.AppOperator;
import com.briravio.hanshan.utils.FileUtils;
import com.briravio.hanshan.utils.SpUtils;
import com.briravio.hanshan.utils.ToastUtils;
import com.briravio.hanshan.utils.UIUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;

/**
 * 上传语音
 */
public class PaikeUploadAudioActivity extends BaseActivity {

    @BindView(R.id.ll_main_top_bar)
    LinearLayout mLlTopBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;                 //   输入框
    @BindView(R.id.btn_audio_record)
    AudioRecordButton button;             // 录音
    @BindView(R.id.mod_ll_all)
    LinearLayout ll_all;                  // 所有
    @BindView(R.id.ll_voice)
    LinearLayout voiceLayout;             // 播放
    @BindView(R.id.tv_record_or_play)
    TextView mTvRecordOrPlay;            //   提示语
    @BindView(R.id.tv_again_record)
    TextView mTvAgainRecord;             // 重新录制
    @BindView(R.id.tv_duration)
    TextView mTvDuration;                //  录制时长

    /**
     * Read from the "cateId" intent extra in initView and sent as the category of the upload; it
     * stays null if the extra is absent.
     */
    private String cateId;                // 分类

    /**
     * Created once in initView and never replaced; each finished recording overwrites its path,
     * duration and played flag, and its path stays null until the first recording completes.
     */
    private Record recordModel;              // 录音实体

    /**
     * Every animation ever passed to resetAnim, so all of them can be rewound before one starts;
     * in this screen only the voice layout's background is added.
     */
    private List<AnimationDrawable> mAnimationDrawables;

    @Override
    protected int getLayout() {
        return R.layout.activity_paike_upload_audio;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The top bar is padded by the status bar height so its content is not drawn under the
        // status bar.
        int height = UIUtil.getStatusBarHeight(this);
        mLlTopBar.setPadding(0, height, 0, 0);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        cateId = getIntent().getStringExtra("cateId");
        mTvTitle.setText("语音上传");
        mContext = this;
        mAnimationDrawables = new ArrayList<>();
        recordModel = new Record();
    }


    @Override
    protected void initData() {
        mTvRecordOrPlay.setText("录制语音");

        button.setHasRecordPromission(true);
        // 录制音频回调
        button.setAudioFinishRecorderListener((seconds, filePath) -> {

            // The previous clip's file is deleted before its path is overwritten, so re-recording
            // leaves at most one file on disk; a delete failure is only printed and the new clip
            // is still saved.
            if (recordModel.getPath() != null) {

                if (recordModel.getPath() != null && recordModel.getPath().length() > 1) {
                    try {
                        FileUtils.delete(recordModel.getPath());
                        LogUtils.d("删除：" + recordModel.toString() + "成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            // 设置語音 路径、播放、录制时间
            recordModel.setSecond((int) seconds > 0 ? (int) seconds : 1);
            // The duration set just above is cast to int and raised to at least 1, so a 0.4 second
            // clip is stored as 1 second.
            recordModel.setPath(filePath);
            recordModel.setPlayed(false);

            LogUtils.d("保存录音成功------------->" + recordModel.toString());

            mTvDuration.setVisibility(View.VISIBLE);
            mTvDuration.setText(recordModel.getSecond() + " ''");   // 显示时间

            // After a recording the record button is hidden and the re-record text is shown;
            // tapping that text only shows the button again, and the old file is kept until the
            // next recording finishes.
            button.setVisibility(View.GONE);
            mTvAgainRecord.setVisibility(View.VISIBLE);
            mTvAgainRecord.setText("重新录制");

            mTvRecordOrPlay.setText("点击回放");
        });

    }

    @OnClick({R.id.ll_back, R.id.mod_ll_all, R.id.tv_again_record, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:                  //   返回
                finish();
                break;

            case R.id.mod_ll_all:              // 播放
                // With no recording yet, tapping the clip area just reveals the record button.
                if (recordModel.getPath() != null) {

                    // The background must be an AnimationDrawable or this cast throws; all known
                    // animations are rewound and this one started before the playing flag is
                    // checked, so a tap during playback stops it and returns to the first frame.
                    AnimationDrawable anim = (AnimationDrawable) voiceLayout.getBackground();
                    resetAnim(anim);
                    anim.start();

                    if (recordModel.isPlaying()) {
                        recordModel.setPlaying(false);
                        MediaManager.release();
                        anim.stop();
                        anim.selectDrawable(0);
                    } else {
                        recordModel.setPlaying(true);
                        recordModel.setPlaying(true);
                        // Any earlier player is released before a new one is started, so two clips
                        // never play at once.
                        MediaManager.release();

                        //  播放语音文件
                        MediaManager.playSound(recordModel.getPath(), mp -> {

                            // When playback completes, the animation returns to its first frame, and
                            // the next tap plays again.
                            anim.selectDrawable(0);
                            anim.stop();
                            recordModel.setPlaying(false);

                        });
                    }
                } else {
                    button.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_again_record:              // 重新录制
                button.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_submit:                   // 提交
                // Submitting needs either a recording or a non-empty description; a description
                // alone still uploads, with a placeholder part instead of audio.
                if (TextUtils.isEmpty(recordModel.getPath()) && mEtContent.getText().toString().length() <= 0) {    // 未录制且无描述
                    ToastUtils.showToast("请输入描述");
                } else {
                    upload();
                }
                break;
        }
    }

    /**
     * 上传
     */
    private void upload() {
        showLoadingDialog("正在上传...");

        // The user id is read from shared preferences.
        String userId = SpUtils.getString("userId");         // 用户ID

        String title = mEtContent.getText().toString();           // 标题描述

        String address = null;

        // The API takes an array of parts; this one always holds exactly one.
        MultipartBody.Part[] file = new MultipartBody.Part[1];
        if (!TextUtils.isEmpty(recordModel.getPath())) {
            MultipartBody.Part part = RetrofitApi.fileToMultipartBodyPart("audios", new File(recordModel.getPath()));

            file[0] = part;
        } else {
            // Without audio, a part with an empty name and value fills the single slot so the
            // array is never sent with a null element.
            file[0] = MultipartBody.Part.createFormData("", "");
        }

        Call<StringResult> resultCall = RetrofitApi.getService(HanShanApi.class).uploadPaiKeLive(userId, cateId, title, address, file);
        resultCall.enqueue(new BaseCallBack<StringResult>() {

            @Override
            public void onSuccessful(Call<StringResult> call, StringResult result) {
                LogUtils.d(result);
                dismissLoadingDialog();

                ToastUtils.showToast("上传成功！");
                // The server's content message is shown after the success toast, and the screen
                // closes 1000 ms later on the main thread.
                try {
                    ToastUtils.showToast(result.getContent());
                    AppOperator.runOnMainThreadDelayed(() -> {
                        finish();
                    }, 1000L);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(String errorMsg) {
                // On failure the screen and the recorded file stay in place, so the user can
                // submit again.
                dismissLoadingDialog();
                ToastUtils.showToast("上传失败！");
            }
        });

    }


    @Override
    public void onPause() {
        // Playback is released whenever the screen is paused, so the next tap plays again.
        MediaManager.release();
        recordModel.setPlaying(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The recording is deleted whenever the screen is destroyed, whether or not it was
        // uploaded.
        if (!TextUtils.isEmpty(recordModel.getPath())) {
            try {
                FileUtils.delete(recordModel.getPath());
                LogUtils.d("删除：" + recordModel.toString() + "成功");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    /**
     * 将所有动画重置到第一帧并停止
     *
     * @param anim 当前动画，未记录时加入列表
     */
    private void resetAnim(AnimationDrawable anim) {
        // The same background drawable arrives on every tap, so the contains check keeps it from
        // being added twice.
        if (!mAnimationDrawables.contains(anim)) {
            mAnimationDrawables.add(anim);
        }
        for (AnimationDrawable drawable : mAnimationDrawables) {
            drawable.selectDrawable(0);
            drawable.stop();
        }
    }
}
