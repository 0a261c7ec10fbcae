/*
 * Records microphone audio while the button is held, with mRecorder as the state shared between
 * touch events. ACTION_DOWN creates a MediaRecorder that writes AAC in an MPEG-4 container to a
 * timestamp-named file. ACTION_UP and ACTION_CANCEL both go through stop(), and only a true result
 * leads to a report or a delete. mRecorder is non-null only while a recording is running, so a
 * skipped or failed start reaches stop() as "nothing recorded".
 */
package com.briravio.hanshan.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.apkfuns.logutils.LogUtils;
import com.briravio.hanshan.utils.FileUtils;

import java.io.File;

/**
 * 按住说话：按下开始录音（存到 FileUtils 的录音目录），松开结束，回报时长（秒）和文件路径；
 * 手势被取消时丢弃这段录音
 */
public class AudioRecordButton extends AppCompatButton {
    private static final String TEXT_NORMAL = "按住 说话";
    private static final String TEXT_RECORDING = "松开 结束";

    private boolean hasRecordPromission;
    private AudioFinishRecorderListener mListener;
    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(TEXT_NORMAL);
    }

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    public void setHasRecordPromission(boolean hasRecordPromission) {
        this.hasRecordPromission = hasRecordPromission;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The flag defaults to false, so until setHasRecordPromission(true) is called no
                // recorder is created and the matching UP reports nothing.
                if (hasRecordPromission) {
                    start();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (stop() && mListener != null) {
                    // Example: recording started at 10000 ms and released at 12500 ms gives 2500 /
                    // 1000f = 2.5 seconds.
                    mListener.onFinish((SystemClock.elapsedRealtime() - mStartTime) / 1000f, mFilePath);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (stop()) {
                    FileUtils.delete(mFilePath);
                }
                break;
        }
        // Consuming every action, including DOWN without permission, keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    private void start() {
        // The millisecond timestamp gives each recording its own file name inside the record
        // directory.
        mFilePath = new File(FileUtils.getRecordPath(getContext()), System.currentTimeMillis() + ".m4a").getAbsolutePath();
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
            // Taken only after start() succeeds, so the reported length excludes the prepare time.
            mStartTime = SystemClock.elapsedRealtime();
            setText(TEXT_RECORDING);
        } catch (Exception e) {
            LogUtils.e("录音失败：" + e);
            // Any setup failure releases the recorder and clears it, so the later stop() treats
            // this press as no recording.
            mRecorder.release();
            mRecorder = null;
        }
    }

    /** 停止录音，返回是否录下了一段 */
    private boolean stop() {
        // The label is reset even when nothing was recording.
        setText(TEXT_NORMAL);
        if (mRecorder == null) {
            return false;
        }
        boolean recorded = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // 时间太短时 stop 会抛出，没有录下内容
            recorded = false;
            FileUtils.delete(mFilePath);
        }
        // Released in both outcomes; the field is cleared so the next press builds a new recorder.
        mRecorder.release();
        mRecorder = null;
        return recorded;
    }
}
