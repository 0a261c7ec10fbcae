/*
 * Plays, on loop, the video whose uri string arrives in the intent. The back button just finishes.
 * The delete button finishes with a result telling the caller to drop the video. onDestroy stops
 * playback before the base class teardown.
 */
package com.briravio.hanshan.module.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.VideoView;

import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseActivity;

/**
 * 已选视频的预览：循环播放 "videouri"；删除时返回 "delete" = 1
 */
public class UploadVideoActivity extends BaseActivity {
    VideoView mVideoView;
    ImageView mIvBack;
    ImageView mIvDel;

    @Override
    protected int getLayout() {
        return R.layout.activity_upload_video;
    }

    @Override
    protected void initView() {
        // Uri.parse throws on a null string, so the launching intent must carry videouri.
        mVideoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videouri")));
        // Looping is set on the MediaPlayer handed to the prepared listener, once it is ready.
        mVideoView.setOnPreparedListener(mp -> mp.setLooping(true));
        mVideoView.start();
    }

    @Override
    protected void initClick() {
        mIvBack.setOnClickListener(v -> finish());
        mIvDel.setOnClickListener(v -> {
            // Back finishes without setResult, so the caller gets RESULT_CANCELED and no delete
            // extra.
            setResult(RESULT_OK, new Intent().putExtra("delete", 1));
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}
