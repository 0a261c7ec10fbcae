/*
 * Exercises TvLiveActivity, which shows a video player, two channel grids and a banner, using
 * Robolectric's ShadowMediaPlayer instead of real streams. media registers each stream URL with a
 * duration and no preparation delay, and records every MediaPlayer created afterwards. playing
 * idles the main looper and checks that the newest recorded player has the given source and is
 * playing. open resets TestServer, builds the activity with a title and the SLIDE URL, and waits
 * until grid 1 has 4 channels, grid 2 has 2 columns and the banner pager has an adapter. Every
 * test therefore starts from loaded data, then taps channels or columns and checks players,
 * toasts, permission requests and started intents.
 */
package com.briravio.hanshan.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.briravio.hanshan.TestServer;
import com.briravio.hanshan.module.adapter.TvChannelAdapter;
import com.briravio.hanshan.module.entity.TvChannelBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TvLiveTest {
    static final String TV1 = "http://app.tvstation.example/live/tv1.m3u8";
    static final String FM = "http://app.tvstation.example/live/fm.mp3";
    static final String SLIDE = "http://app.tvstation.example/apps/index.php?id=slide";
    /**
     * Filled by the create listener that media installs; playing reads only its last entry, so the
     * order in which players are created matters.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<TvLiveActivity> controller;
    private TvLiveActivity a;

    /** 登记测试要播的流，并记下每个新建的 MediaPlayer */
    static void media(List<MediaPlayer> players, String... urls) {
        for (String url : urls) {
            // MediaInfo(600_000, 0) gives each registered stream a duration and a preparation
            // delay of zero, so preparing completes without waiting on a delayed callback.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        }
        // Every player created after this call is appended to the given list, which playing later
        // inspects.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    static MediaPlayer playing(List<MediaPlayer> players, String url) {
        // Idling first runs the prepare and start callbacks that were posted, so isPlaying
        // reflects the player's settled state.
        shadowOf(Looper.getMainLooper()).idle();
        // The most recently created player is taken as the current one; an empty list throws
        // IndexOutOfBoundsException here, so a stream must already have been started.
        MediaPlayer mp = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(url), shadowOf(mp).getDataSource());
        assertTrue(mp.isPlaying());
        return mp;
    }

    @Before
    public void open() {
        TestServer.reset();
        media(players, TV1);
        controller = Robolectric.buildActivity(TvLiveActivity.class, new Intent().putExtra("title", "电视频道").putExtra("url", SLIDE))
                .setup();
        a = controller.get();
        TestServer.idleUntil(() -> a.mGridView1.getCount() == 4 && a.mGridView2.getCount() == 2
                && ((ViewPager) a.banner.getChildAt(0)).getAdapter() != null);
    }

    private void tap(int position) {
        // A null view is enough for performItemClick to call the grid's item click listener at
        // that position; the idle then runs whatever the click posted.
        a.mGridView1.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsThePlayerOnTheFirstChannelTheColumnsAndTheAd() {
        assertEquals(View.VISIBLE, a.ad_frag3.getVisibility());
        assertEquals(1, ((ViewPager) a.banner.getChildAt(0)).getAdapter().getCount());
        a.mVideoPlayer.start(); // 控制层的播放
        playing(players, TV1);

        // The first column starts NewsActivity with its title and list URL instead of playing
        // anything.
        a.mGridView2.performItemClick(null, 0, 0);
        Intent news = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("含山新闻", news.getStringExtra("title"));
        assertEquals("http://app.tvstation.example/apps/index.php?id=column&cate=tvxinwen", news.getStringExtra("url"));
    }

    /** 返回关闭页面：销毁时不抛错，播放器已释放 */
    @Test
    public void backClosesTheScreenAndReleasesThePlayer() {
        a.mVideoPlayer.start();
        MediaPlayer mp = playing(players, TV1);
        // Back must finish the screen; walking the controller down to destroy afterwards must
        // leave the recorded player in END, which shows the player was released during teardown.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
    }

    /** 广播要的权限请求被取消（结果为空）：不算允许，不打开广播 */
    @Test
    public void aCancelledPermissionRequestOpensNoRadio() {
        tap(2);
        // Empty permission and result arrays mirror a cancelled dialog; the intent read back is
        // the permission request that tap(2) queued.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
    }

    /** 手机大小的屏上，八个频道、三个栏目：两个表格都露出第一行，也都能滚到最后一个 */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // 真实的字体量度
    public void bothGridsShowTheirFirstRowAndReachTheirLast() {
        // Both adapters get plain beans that carry only a title, so the layout depends on the item
        // counts (8 and 3) and not on loaded data.
        int[] sizes = {8, 3};
        GridView[] grids = {a.mGridView1, a.mGridView2};
        for (int g = 0; g < 2; g++) {
            List<TvChannelBean> list = new ArrayList<>();
            for (int i = 0; i < sizes[g]; i++) {
                TvChannelBean bean = new TvChannelBean();
                bean.setTitle("频道" + i);
                list.add(bean);
            }
            ((TvChannelAdapter) grids[g].getAdapter()).setData(list);
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (GridView grid : grids) {
            // A first child whose bottom lies within the grid height is fully shown; selecting the
            // last position must then scroll it so it becomes the last visible one.
            assertTrue(grid.getChildCount() > 0 && grid.getChildAt(0).getBottom() <= grid.getHeight());
            grid.setSelection(grid.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(grid.getCount() - 1, grid.getLastVisiblePosition());
        }
    }

    @Test
    public void aChannelPlaysInPlaceOrHasNoProgrammeOrOpensTheRadioOrTheLiveTab() {
        // Channel 1 has no programme, so it only shows a toast and creates no player; channel 0
        // then plays inside the screen.
        tap(1);
        assertEquals("暂无节目", ShadowToast.getTextOfLatestToast());
        assertTrue(players.isEmpty());
        tap(0);
        playing(players, TV1);

        tap(2); // 广播：先要录音权限
        ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        // One granted result for each of the two requested permissions; the radio screen is
        // started only after this result and receives the FM stream URL.
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent radio = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_radio.class.getName(), radio.getComponent().getClassName());
        assertEquals(FM, radio.getStringExtra("url"));

        List<Object> tabs = new ArrayList<>();
        // observeForever collects every switch_tab value posted from here on.
        LiveEventBus.get("switch_tab").observeForever(tabs::add);
        tap(3);
        assertTrue(a.isFinishing());
        // Channel 3 finishes the screen at once, but the tab switch arrives later, so 500 ms of
        // looper time pass before checking that exactly one value, 1, was posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(List.of(1), tabs);
    }
}
