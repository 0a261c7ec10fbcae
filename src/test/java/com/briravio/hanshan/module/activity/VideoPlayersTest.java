/*
 * Covers VideoLiveActivity and VideoPlayActivity, reusing the stream constants and the media and
 * playing helpers from TvLiveTest. Each test first registers the streams it will play, so
 * ShadowMediaPlayer can prepare them, and the players it creates are recorded in players. playing
 * then checks the newest recorded player. The live screen lists channels from its URL, switches
 * stream when a row is tapped and releases its player on destroy. VideoPlayActivity plays its
 * video extra at a 4:3 height and shows the live marker only for an m3u8 stream.
 */
package com.briravio.hanshan.module.activity;

import static com.briravio.hanshan.module.activity.TvLiveTest.FM;
import static com.briravio.hanshan.module.activity.TvLiveTest.SLIDE;
import static com.briravio.hanshan.module.activity.TvLiveTest.TV1;
import static com.briravio.hanshan.module.activity.TvLiveTest.media;
import static com.briravio.hanshan.module.activity.TvLiveTest.playing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.briravio.hanshan.R;
import com.briravio.hanshan.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayersTest {
    /**
     * Each test appends to this list through the create listener, and playing looks only at its
     * last element, so the most recent player is the one checked.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Test
    public void videoLiveListsTheChannelsOfItsUrlAndPlaysTheTappedOne() {
        TestServer.reset();
        media(players, TV1, FM);
        VideoLiveActivity a = Robolectric.buildActivity(VideoLiveActivity.class,
                new Intent().putExtra("title", "电视频道").putExtra("url", SLIDE)).setup().get();
        // Both the four channel rows and the banner adapter must be present before the player is
        // started.
        TestServer.idleUntil(() -> a.recyclerView.getAdapter().getItemCount() == 4
                && ((ViewPager) a.banner.getChildAt(0)).getAdapter() != null);
        a.zb_player.start(); // 控制层的播放：第一个频道
        playing(players, TV1);
        // Tapping row 2 must create a new player on the FM stream, since playing checks only the
        // newest player.
        a.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        playing(players, FM);
        assertEquals(View.VISIBLE, a.ad_videolive.getVisibility());
    }

    /** 关闭页面：销毁时不抛错，播放器已释放 */
    @Test
    public void videoLiveClosesAndReleasesThePlayer() {
        TestServer.reset();
        media(players, TV1);
        ActivityController<VideoLiveActivity> c = Robolectric.buildActivity(VideoLiveActivity.class,
                new Intent().putExtra("title", "电视频道").putExtra("url", SLIDE)).setup();
        TestServer.idleUntil(() -> c.get().recyclerView.getAdapter().getItemCount() == 4);
        c.get().zb_player.start();
        MediaPlayer mp = playing(players, TV1);
        // Finish, then drive the lifecycle to destroy; the player recorded earlier must end in the
        // END state.
        c.get().finish();
        c.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
    }

    @Test
    public void videoPlayPlaysItsVideoAsLiveWhenM3u8AndBackCloses() {
        String mp4 = "http://app.tvstation.example/upload/pv1.mp4";
        // Both URLs are registered up front because two activities are built one after the other
        // in this test.
        media(players, mp4, TV1);
        VideoPlayActivity a = Robolectric.buildActivity(VideoPlayActivity.class, new Intent().putExtra("video", mp4)).setup().get();
        playing(players, mp4);
        // The expected height is the screen width times 3/4 in integer pixels, for example 1080
        // wide gives 810.
        assertEquals(a.playerView.getLayoutParams().height, a.getResources().getDisplayMetrics().widthPixels * 3 / 4);
        // The mp4 stream hides the live marker; the m3u8 stream built below must show it.
        assertEquals(View.GONE, a.findViewById(R.id.tv_controller_live).getVisibility());
        // Back is sent through onKeyDown as a key-down event and must finish the screen.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());

        VideoPlayActivity live = Robolectric.buildActivity(VideoPlayActivity.class, new Intent().putExtra("video", TV1)).setup().get();
        playing(players, TV1);
        assertEquals(View.VISIBLE, live.findViewById(R.id.tv_controller_live).getVisibility());
    }
}
