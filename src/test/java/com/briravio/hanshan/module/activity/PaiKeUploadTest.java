/*
 * Robolectric tests for the PaiKe posting screens: photos, video, an edited video, voice, cancel
 * and the location picker. setUp resets TestServer, saves user 1 through APP and SpUtils, and
 * grants storage, camera and audio permissions. Helpers answer the screens' startActivityForResult
 * calls through ShadowActivity and give videos a duration through ShadowMediaMetadataRetriever.
 * After publishing, a test reads the newest post in the paike category back from the server and
 * checks what it carries.
 */
package com.briravio.hanshan.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.briravio.hanshan.R;
import com.briravio.hanshan.TestServer;
import com.briravio.hanshan.app.APP;
import com.briravio.hanshan.module.entity.Circle;
import com.briravio.hanshan.module.entity.UserInfo;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PaiKeUploadTest {

    @Before
    public void setUp() {
        TestServer.reset();
        UserInfo user = new UserInfo();
        user.setUser_id("1");
        APP.getInstance().saveUserInfo(user);
        SpUtils.put("userId", "1");
        // Permissions are granted up front, so the screens' permission checks pass without any
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Launches through actionStar from a host activity so the screen gets the intent actionStar
     * builds. Type 0 gives the 上传图文 screen, and type 1 is used for video.
     */
    private static PaiKeUploadActivity start(int type) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PaiKeUploadActivity.actionStar(host, type, "1");
        return Robolectric.buildActivity(PaiKeUploadActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * Writes three bytes so the URI names a real, readable file in the cache directory.
     */
    private static Uri file(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        return Uri.fromFile(f);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs the work the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 让媒体读取器读出视频 v 的时长（毫秒） */
    private static void lasts(Activity a, Uri v, String ms) {
        // The DataSource is built from the same context and URI the screen reads, so its retriever
        // reports ms as the duration.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(a, v), MediaMetadataRetriever.METADATA_KEY_DURATION, ms);
    }

    /** 点"添加"格，由选择器返回 uris */
    private static void pick(PaiKeUploadActivity a, Uri... uris) {
        // The 添加 cell is always the last grid item, hence getCount() - 1. With two pictures picked
        // the grid holds 3 cells.
        a.mGvSelectedImg.performItemClick(null, a.mGvSelectedImg.getCount() - 1, 0);
        Intent data = new Intent().setData(uris[0]);
        // A single pick is sent in data only. Several picks also go into ClipData, which starts
        // with uris[0] and then adds the rest, so it holds every URI.
        if (uris.length > 1) {
            ClipData clip = ClipData.newRawUri("", uris[0]);
            for (int i = 1; i < uris.length; i++) clip.addItem(new ClipData.Item(uris[i]));
            data.setClipData(clip);
        }
        result(a, Activity.RESULT_OK, data);
    }

    private static Intent result(Activity a, int code, Intent data) {
        // Takes the next request from the queue and answers it with that same intent, so the
        // request code matches what the screen asked for.
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(r.intent, code, data);
        shadowOf(Looper.getMainLooper()).idle();
        return r.intent;
    }

    /** 点视频预览，在视频页删掉它并带回结果；返回打开视频页的 Intent */
    private static Intent deleteVideo(PaiKeUploadActivity a) {
        click(a, R.id.ll_video_selected);
        // peek leaves the video page's request queued, so the result call below can take it and
        // answer it with the video page's own result code and intent.
        UploadVideoActivity video = Robolectric.buildActivity(UploadVideoActivity.class, shadowOf(a).peekNextStartedActivityForResult().intent).setup().get();
        click(video, R.id.iv_right_delete);
        return result(a, shadowOf(video).getResultCode(), shadowOf(video).getResultIntent());
    }

    private static void published(Activity a) {
        TestServer.idleUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast, one more second of clock must be enough for the screen to
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
    }

    /** 拍客分类的最新一帖 */
    private static Circle.TRslist newest() throws IOException {
        // Reads page 1, 10 posts, of the paike category and takes the first entry as the newest.
        // The content comes back as a JSON string that fastjson parses into Circle.
        String content = RetrofitApi.getService(HanShanApi.class).getCommunity("1", "paike", 1, 10).execute().body().getContent();
        return JSON.parseObject(content, Circle.class).getRslist().get(0);
    }

    /** 图文：选两张、预览里删一张、选位置；没有描述不发；发布后帖子带图片和位置出现在分类里，上传进度有回报 */
    @Test
    public void photosPostShowsInItsCategory() throws IOException {
        PaiKeUploadActivity a = start(0);
        assertEquals("上传图文", a.mTvTitle.getText().toString());
        pick(a, file("a.jpg"), file("b.jpg"));
        assertEquals(3, a.mGvSelectedImg.getCount());

        // Position 0 is a.jpg and 1 is b.jpg, so the preview opens at index 1 and shows 2/2.
        // Deleting it leaves 1/1, and the returned result shrinks the grid from 3 cells to 2: one
        // picture plus 添加.
        a.mGvSelectedImg.performItemClick(null, 1, 1);
        Intent pageIntent = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertEquals(1, pageIntent.getIntExtra("index", -1));
        PaiKeImagePageActivity page = Robolectric.buildActivity(PaiKeImagePageActivity.class, pageIntent).setup().get();
        assertEquals("2/2", page.tv.getText().toString());
        click(page, R.id.iv_right_delete);
        assertEquals("1/1", page.tv.getText().toString());
        result(a, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals(2, a.mGvSelectedImg.getCount());

        click(a, R.id.tvd_location);
        result(a, Activity.RESULT_OK, new Intent().putExtra("address", "含山县环峰镇"));
        assertEquals("含山县环峰镇", a.mTvdLocation.getText().toString());

        // The first publish has no description, so it is refused with a toast. ShadowLog is
        // cleared only before the second publish, so the progress check sees only that upload.
        click(a, R.id.tv_publish);
        assertEquals("请输入描述！", ShadowToast.getTextOfLatestToast());
        a.mEtPaiKeContent.setText("公园的花开了");
        ShadowLog.clear();
        click(a, R.id.tv_publish);
        published(a);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("上传进度")));
        Circle.TRslist post = newest();
        assertEquals("公园的花开了", post.getTitle());
        assertEquals("含山县环峰镇", post.getAddress());
        assertEquals(1, post.getPictures().size());
    }

    /** 视频：超过三分钟的不收；预览里删除后回到选择；发布后帖子带视频 */
    @Test
    public void videoUnderThreeMinutesPreviewDeleteAndPublish() throws IOException {
        PaiKeUploadActivity a = start(1);
        Uri longV = file("long.mp4"), shortV = file("short.mp4");
        // 180001 ms is one millisecond over three minutes (180000) and is refused. 60000 ms, one
        // minute, is accepted.
        lasts(a, longV, "180001");
        lasts(a, shortV, "60000");
        pick(a, longV);
        assertEquals("请选择小于三分钟的视频！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.mLlVideo.getVisibility());

        pick(a, shortV);
        assertEquals(View.VISIBLE, a.mLlVideo.getVisibility());
        // The returned intent is the one that opened the video page, and its videouri is the short
        // video's URI string.
        assertEquals(shortV.toString(), deleteVideo(a).getStringExtra("videouri"));
        assertEquals(View.GONE, a.mLlVideo.getVisibility());
        assertEquals(View.VISIBLE, a.mGvSelectedImg.getVisibility());

        pick(a, shortV);
        a.mEtPaiKeContent.setText("褒禅山的云");
        click(a, R.id.tv_publish);
        published(a);
        assertTrue(newest().getVideo().endsWith(".mp4"));
    }

    /** 超过三分钟被拒的视频不随帖子上传 */
    @Test
    public void aRejectedLongVideoIsNotPublished() throws IOException {
        PaiKeUploadActivity a = start(1);
        Uri longV = file("long.mp4");
        // The long video is refused when picked. The post is still published, with no video.
        lasts(a, longV, "180001");
        pick(a, longV);
        a.mEtPaiKeContent.setText("昭关的晚霞");
        click(a, R.id.tv_publish);
        published(a);
        assertEquals("昭关的晚霞", newest().getTitle());
        assertNull(newest().getVideo());
    }

    /** 读不到文件的视频：报上传失败，不发没有视频的帖子 */
    @Test
    public void anUnreadableVideoFailsInsteadOfPostingWithoutIt() throws IOException {
        PaiKeUploadActivity a = start(1);
        // The test never writes anything at this content URI. With a duration registered it still
        // passes the three-minute check and shows a preview, but the upload then fails: the screen
        // stays open and no post with this title appears.
        Uri v = Uri.parse("content://media/external/video/media/9");
        lasts(a, v, "60000");
        pick(a, v);
        assertEquals(View.VISIBLE, a.mLlVideo.getVisibility());
        a.mEtPaiKeContent.setText("太湖山的雾");
        click(a, R.id.tv_publish);
        assertEquals("上传失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNotEquals("太湖山的雾", newest().getTitle());
    }

    /** 剪辑页以结果码 102 带回的视频：预览并发布它；预览里删掉后，发布的是再选的视频 */
    @Test
    public void anEditedVideoIsPreviewedAndPublishedUntilDeleted() throws IOException {
        PaiKeUploadActivity a = start(1);
        // The edited video comes back as a plain file path under videouri, not as a URI string,
        // with request code 6 and result code 102.
        String edited = file("edited.mov").getPath();
        a.onActivityResult(6, 102, new Intent().putExtra("videouri", edited));
        assertEquals(View.VISIBLE, a.mLlVideo.getVisibility());
        a.mEtPaiKeContent.setText("剪好的视频");
        click(a, R.id.tv_publish);
        published(a);
        assertTrue(newest().getVideo().endsWith(".mov"));

        // Clears the earlier 发布成功 toast so published(b) waits for b's own toast.
        ShadowToast.reset();
        PaiKeUploadActivity b = start(1);
        b.onActivityResult(6, 102, new Intent().putExtra("videouri", edited));
        deleteVideo(b);
        Uri shortV = file("short.mp4");
        lasts(b, shortV, "60000");
        pick(b, shortV);
        b.mEtPaiKeContent.setText("重新选的视频");
        click(b, R.id.tv_publish);
        published(b);
        // The whole first page is searched, not only the newest post, for the one titled 重新选的视频
        // that carries an .mp4.
        String content = RetrofitApi.getService(HanShanApi.class).getCommunity("1", "paike", 1, 10).execute().body().getContent();
        assertTrue(JSON.parseObject(content, Circle.class).getRslist().stream()
                .anyMatch(p -> "重新选的视频".equals(p.getTitle()) && p.getVideo().endsWith(".mp4")));
    }

    /** 取消先确认：确认后才关闭 */
    @Test
    public void cancelAsksFirst() {
        // Cancelling only shows a dialog. The screen closes after its positive button is clicked.
        PaiKeUploadActivity a = start(0);
        click(a, R.id.tv_cancel);
        assertFalse(a.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertTrue(a.isFinishing());
    }

    /** 所在位置：授权后列出设备最近定位附近的地点，点选返回 "address" */
    @Test
    public void locationListsPlacesAroundTheDevice() {
        PaiKeLocationActivity a = Robolectric.buildActivity(PaiKeLocationActivity.class).setup().get();
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(31.7);
        loc.setLongitude(118.1);
        loc.setTime(System.currentTimeMillis());
        // The last known GPS fix is 31.7, 118.1, timed now. The shadow geocoder answers any lookup
        // with the single place built below.
        shadowOf((LocationManager) a.getSystemService(Activity.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
        Address place = new Address(Locale.CHINA);
        place.setLocality("马鞍山市");
        place.setAddressLine(0, "含山县环峰镇");
        shadowOf(a.mGeocoder).setFromLocation(Collections.singletonList(place));
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Permissions are granted in the shadow and the grant result is delivered directly. The 0s
        // in the grant array are PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        a.onRequestPermissionsResult(1998, perms, new int[]{0, 0});
        TestServer.idleUntil(() -> a.lv.getCount() == 1);
        // The place's locality goes to tv_cs, and its first address line is the list row and the
        // result extra.
        assertEquals("马鞍山市", a.tv_cs.getText().toString());
        a.lv.performItemClick(null, 0, 0);
        assertEquals("含山县环峰镇", shadowOf(a).getResultIntent().getStringExtra("address"));
    }

    /** 语音：没有录音也没有文字不提交；按住录音、松开显示时长，可回放、可重录；提交后帖子带语音；退出删除录音文件 */
    @Test
    public void voiceRecordPlayAndUpload() throws IOException {
        // Built with cateId 1 so the upload goes to that category.
        ActivityController<PaikeUploadAudioActivity> c = Robolectric.buildActivity(PaikeUploadAudioActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaikeUploadAudioActivity.class).putExtra("cateId", "1")).setup();
        PaikeUploadAudioActivity a = c.get();
        // Submitting with no recording and no text is refused with 请输入描述.
        click(a, R.id.tv_submit);
        assertEquals("请输入描述", ShadowToast.getTextOfLatestToast());

        long t = SystemClock.uptimeMillis();
        a.button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The recorder is read from the button's mRecorder field. It must be recording while the
        // finger is down.
        ShadowMediaRecorder recorder = shadowOf((MediaRecorder) ReflectionHelpers.getField(a.button, "mRecorder"));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        // Three seconds of clock between down and up produce the shown duration 3 ''.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        a.button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("3 ''", a.mTvDuration.getText().toString());
        assertEquals(View.GONE, a.button.getVisibility());
        File audio = new File(recorder.getOutputPath());
        // The recording is written as a three-byte file at the recorder's output path, so playback
        // and upload find a file.
        Files.write(audio.toPath(), new byte[]{1, 2, 3});

        // 回放两次：播完后再点仍能播放
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        AnimationDrawable anim = (AnimationDrawable) a.voiceLayout.getBackground();
        // The clip is registered as 2000 ms. Each round, the animation runs on tap and stops after
        // 3 seconds, when the clip has ended. The second round shows playback still works after it
        // has finished once.
        for (int i = 0; i < 2; i++) {
            click(a, R.id.mod_ll_all);
            assertTrue(anim.isRunning());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertFalse(anim.isRunning());
        }
        // 重新录制 brings the record button back. The submit below still uploads the earlier recording
        // as .m4a.
        click(a, R.id.tv_again_record);
        assertEquals(View.VISIBLE, a.button.getVisibility());

        click(a, R.id.tv_submit);
        published(a);
        assertTrue(newest().getAudios().endsWith(".m4a"));
        // Destroying the screen deletes the recording file.
        c.destroy();
        assertFalse(audio.exists());
    }
}
