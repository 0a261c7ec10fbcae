/*
 * Plays an audio stream from the url intent extra with IjkMediaPlayer, spins a round image and
 * sends FFT captures of the player's audio session to AudioSpectrumView while it plays. One
 * method, play_pause, toggles playback. The first start sets the data source and prepares it
 * asynchronously, and later starts only resume. The error, completion and phone-call callbacks all
 * apply the same stopped state: button unselected, animator paused and Visualizer disabled. The
 * Visualizer is bound to the player's audio session, so the player must exist before
 * initVisualizer. onDestroy releases both of them and removes the call-state listener.
 */
package com.briravio.hanshan.module.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.audiofx.Visualizer;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseActivity;
import com.briravio.hanshan.utils.MyPhoneCallListener;
import com.briravio.hanshan.view.AudioSpectrumView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class  Activity_radio extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.audio_view)
    AudioSpectrumView audioSpectrumView;
    @BindView(R.id.iv_radio_close)
    ImageView iv_close;
    @BindView(R.id.iv_play_pause)
    ImageView iv_play_pause;
    @BindView(R.id.iv_radio_circle)
    CircleImageView iv_radio_circle;

    /**
     * Created in initView. onDestroy sets it to null after releasing it, and the phone callbacks
     * check it for null before pausing.
     */
    private IjkMediaPlayer mediaPlayer;
    private ObjectAnimator mCircleAnimator;
    private String url;
    /**
     * Set to true only after setDataSource succeeds, and never reset, so the source is set at most
     * once for each activity.
     */
    private boolean isSourceSet = false;
    private Visualizer visualizer;
    private MyPhoneCallListener myPhoneCallListener;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_radio;
    }

    @Override
    protected void initView() {
        super.initView();
        if (getIntent().getExtras() != null) {
            url = getIntent().getStringExtra("url");
        }
        // 80 full turns in 60000 ms is one turn every 0.75 s. Because 28800 degrees is a multiple
        // of 360, restarting at 0 after each cycle shows no jump.
        mCircleAnimator = ObjectAnimator.ofFloat(iv_radio_circle, "rotation", 0f, 360f * 80);
        mCircleAnimator.setDuration(60000);
        mCircleAnimator.setInterpolator(new LinearInterpolator());
        mCircleAnimator.setRepeatCount(ObjectAnimator.INFINITE);//重复次数 1代表1次
        mCircleAnimator.setRepeatMode(ValueAnimator.RESTART); //重复模式 当为RESTART时，表示正序
        // The player has to be built before initVisualizer, because the Visualizer attaches to its
        // audio session id.
        mediaPlayer = new IjkMediaPlayer();
        initVisualizer();
        phonelistener();
        // Starts playback at once, as a tap on the button would.
        play_pause();
    }

    @Override
    protected void initData() {
        super.initData();
        mediaPlayer.setOnErrorListener((iMediaPlayer, what, extra) -> {

            Log.i("WEI", "广播播放错误:what=" + what + "extra=" + extra);
            // Returning true marks the error as handled. The button, spinner and capture show
            // that nothing plays.
            iv_play_pause.setSelected(false);
            mCircleAnimator.pause();
            visualizer.setEnabled(false);
            return true;
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            LogUtils.d("WEI-PLAY", "结束监听");
            // Resets the button, spinner and capture. isSourceSet is already true, so the next tap
            // resumes instead of setting the source again.
            if (mp != null) {
                mediaPlayer.pause();
                iv_play_pause.setSelected(false);
                mCircleAnimator.pause();
                visualizer.setEnabled(false);
            }
        });
    }

    @Override
    protected void initClick() {
        iv_close.setOnClickListener(this);
        iv_play_pause.setOnClickListener(this);
    }

    private void initVisualizer() {
        // Uses the smallest capture size the device supports. The listener asks for both waveform
        // and FFT data at half the maximum capture rate, and nothing is captured until play_pause
        // enables the Visualizer.
        visualizer = new Visualizer(mediaPlayer.getAudioSessionId());

        // 参数内必须是2的位数
        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[0]);
        // 设置允许波形表示，并且捕获它
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {

            @Override
            public void onWaveFormDataCapture(
                    Visualizer visualizer, byte[] waveform, int samplingRate
            ) {
//音频波形的捕获回调
                Log.i("WEI", "采集波形数据:" + waveform.length);
            }

            // Each FFT capture goes straight to the spectrum view, while the waveform callback
            // above only logs its length.
            @Override
            public void onFftDataCapture(
                    Visualizer visualizer, byte[] fft, int samplingRate
            ) {
//音频频谱的捕获回调
                audioSpectrumView.update(fft);
                Log.i("WEI", "采集傅里叶数据:" + fft.length);
            }
        }, Visualizer.getMaxCaptureRate() / 2, true, true);

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_radio_close:
                finish();
                // The close button and the back key leave with the same slide-out transition.
                overridePendingTransition(R.anim.slide_bottom_out, R.anim.slide_bottom_out);
                break;
            case R.id.iv_play_pause:
                play_pause();
                break;
        }
    }

    /**
     * Animator pause and resume need API 19, which is why this method and its callers carry the
     * KITKAT requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void play_pause() {
        // Only a playing player is paused here. Any other state, including stopped after
        // completion or error, takes the start branch.
        if (mediaPlayer.isPlaying()) {
            iv_play_pause.setSelected(false);
            mediaPlayer.pause();
            mCircleAnimator.pause();
            visualizer.setEnabled(false);
        } else {
            iv_play_pause.setSelected(true);
            // isSourceSet is false until a data source has been taken.
            if (!isSourceSet) {
                mCircleAnimator.start();
                try {
                    mediaPlayer.setDataSource(url);
                    // prepareAsync returns at once and playback begins in onPrepared, while the
                    // spinner is already turning.
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(IMediaPlayer mp) {
                            //准备完毕
                            mp.start();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    // The stream was not taken: the screen shows stopped, and the next tap tries
                    // it again.
                    iv_play_pause.setSelected(false);
                    mCircleAnimator.cancel();
                    return;
                }
                isSourceSet = true;
            } else {
                // resume continues the rotation from the angle where it was paused.
                mCircleAnimator.resume();
                mediaPlayer.start();
            }
            // Capture is switched on in both start paths, including before the first prepare has
            // finished.
            visualizer.setEnabled(true);
        }
    }

    @SuppressLint("NewApi")
    private void phonelistener() {
        // Without a telephony service no listener is registered, and calls do not pause playback.
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            try {
                myPhoneCallListener = new MyPhoneCallListener();
                myPhoneCallListener.setCallListener(new MyPhoneCallListener.CallListener() {
                    // callring and calling below apply the same pause and stopped state.
                    @Override
                    public void callring() {
                        //电话铃声响起
                        if (mediaPlayer != null) {
                            mediaPlayer.pause();
                            iv_play_pause.setSelected(false);
                            mCircleAnimator.pause();
                            visualizer.setEnabled(false);
                        }
                    }

                    @Override
                    public void calling() {
                        //电话通话响起时
                        if (mediaPlayer != null) {
                            mediaPlayer.pause();
                            iv_play_pause.setSelected(false);
                            mCircleAnimator.pause();
                            visualizer.setEnabled(false);
                        }
                    }

                    // Ending a call only logs, so playback stays paused until the user taps again.
                    @Override
                    public void calloff() {
                        //通话结束时
                        //电话挂断
                        LogUtils.d("电话挂断");
                    }
                });
                // onDestroy undoes this with LISTEN_NONE. Any exception here is only logged, and
                // the screen then works without call handling.
                tm.listen(myPhoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity, and the lines after it add the same
        // slide-out transition as the close button.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_bottom_out, R.anim.slide_bottom_out);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCircleAnimator.cancel();
        if (myPhoneCallListener != null) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(myPhoneCallListener, PhoneStateListener.LISTEN_NONE);
        }
        // mediaPlayer is set to null after release, so phone callbacks that arrive later skip
        // their pause.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            visualizer.release();
            mediaPlayer = null;
        }
    }
}
