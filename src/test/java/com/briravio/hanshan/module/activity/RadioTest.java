/*
 * Robolectric tests for the radio screen and its spectrum view. The VisualizerRange shadow, set
 * for the whole class through @Config, gives Visualizer the capture-size range its shadow lacks.
 * The first test follows one stream through autoplay, cover spin, spectrum data, pause and resume,
 * a ringing call and close. The others check how the spectrum view draws its bars, and that a
 * destroyed screen stops spinning and stops listening for calls.
 */
package com.briravio.hanshan.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.briravio.hanshan.R;
import com.briravio.hanshan.view.AudioSpectrumView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RadioTest.VisualizerRange.class)
public class RadioTest {
    /** Robolectric's Visualizer lacks the native capture-size range: a device's [128, 1024]. */
    @Implements(Visualizer.class)
    public static class VisualizerRange extends ShadowVisualizer {
        @Implementation
        protected static int[] getCaptureSizeRange() {
            return new int[]{128, 1024};
        }
    }

    private static final String FM = "http://app.tvstation.example/live/fm.mp3";

    @Test
    public void playsPausesShowsSpectrumPausesOnCallAndCloses() {
        // Gives the stream a ten-minute length (600000 ms) so the shadow player can prepare it.
        // The create listener collects every MediaPlayer, so the test can later check that
        // resuming made no new one.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FM), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Activity_radio a = Robolectric.buildActivity(Activity_radio.class, new Intent().putExtra("url", FM)).setup().get();
        // Idling lets the posted prepare and start run before isPlaying is checked.
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer mp = players.get(0);
        assertTrue("autoplays", mp.isPlaying());
        assertTrue(a.iv_play_pause.isSelected());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue("the cover spins", a.iv_radio_circle.getRotation() > 0);

        // 频谱：可视化器的 FFT 数据交给频谱视图
        Visualizer v = ReflectionHelpers.getField(a, "visualizer");
        assertTrue(v.getEnabled());
        // The buffer is the visualizer's capture size, all zeros. After a capture, the view's data
        // array must have that same length, which shows the FFT bytes reached the view.
        byte[] fft = new byte[v.getCaptureSize()];
        shadowOf(v).setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getFft(byte[] out) {
                System.arraycopy(fft, 0, out, 0, out.length);
                return Visualizer.SUCCESS;
            }
        });
        shadowOf(v).triggerDataCapture();
        assertEquals(fft.length, ((byte[]) ReflectionHelpers.getField(a.audioSpectrumView, "data")).length);

        // Pausing stops the player, unselects the button and disables the visualizer. The rotation
        // must not change over the next 300 ms.
        a.iv_play_pause.performClick();
        assertFalse(mp.isPlaying());
        assertFalse(a.iv_play_pause.isSelected());
        assertFalse(v.getEnabled());
        float r = a.iv_radio_circle.getRotation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(r, a.iv_radio_circle.getRotation(), 0);
        a.iv_play_pause.performClick();
        assertTrue("resumes the same stream", mp.isPlaying());
        // The last player created is still mp, so resuming made no new one.
        assertSame(mp, players.get(players.size() - 1));

        // Setting the call state to ringing through the shadow must pause playback and unselect
        // the button.
        shadowOf((TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse("a call pauses it", mp.isPlaying());
        assertFalse(a.iv_play_pause.isSelected());

        a.iv_close.performClick();
        assertTrue(a.isFinishing());
        // Closing finishes the screen with the slide_bottom_out exit animation.
        assertEquals(R.anim.slide_bottom_out, shadowOf(a).getPendingTransitionExitAnimationResourceId());
    }

    /** 128 FFT bytes at 320 x 200: 16 bars, each as tall as its own eighth byte */
    @Test
    public void spectrumBarsTakeEveryEighthByte() {
        AudioSpectrumView view = new AudioSpectrumView(RuntimeEnvironment.getApplication());
        // 128 bytes taken every 8th give 16 bars. The Canvas subclass records only each drawRect
        // top.
        view.layout(0, 0, 320, 200);
        byte[] fft = new byte[128];
        fft[8] = 127;
        view.update(fft);
        List<Float> tops = new ArrayList<>();
        view.draw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                tops.add(top);
            }
        });
        assertEquals(16, tops.size());
        assertEquals(100, tops.get(0), 0);
        // A zero byte gives a top of 100, half of the 200-pixel height. fft[8] = 127 gives the
        // second bar a top of 199.
        assertEquals(199, tops.get(1), 0);
    }

    /** 关闭后：封面不再转，来电也不再通知这个页面 */
    @Test
    public void closedScreenStopsSpinningAndStopsListeningForCalls() {
        ShadowChoreographer.setPaused(true); // 画面帧随时钟走，封面转得和设备上一样慢
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FM), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // Here the screen is closed and driven all the way through pause, stop and destroy before
        // the rotation is checked.
        ActivityController<Activity_radio> c = Robolectric.buildActivity(Activity_radio.class, new Intent().putExtra("url", FM)).setup();
        Activity_radio a = c.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        a.iv_close.performClick();
        c.pause().stop().destroy();
        float r = a.iv_radio_circle.getRotation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(r, a.iv_radio_circle.getRotation(), 0);

        // With the log cleared, any MyPhoneCallListener log after the ringing would show the
        // listener still registered.
        ShadowLog.clear();
        shadowOf((TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(ShadowLog.getLogsForTag("MyPhoneCallListener").isEmpty());
    }
}
