/*
 * Robolectric tests for the community screens: LifeFragment's category tabs and
 * LifeCircleFragment's post list. Each test runs in a bare AppCompatActivity that setUp builds
 * after resetting TestServer and granting storage, audio and body-sensor permissions. A test hosts
 * a fragment with host() or posts() and waits for rows. It then acts through click() and row(),
 * which idle the main looper so posted UI work runs before any assertion. Launched activities are
 * read back in order through next(). login() turns a logged-out fragment into a logged-in one
 * mid-test, and loginAsked() checks and clears the login alert.
 */
package com.briravio.hanshan.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.briravio.hanshan.R;
import com.briravio.hanshan.TestServer;
import com.briravio.hanshan.app.APP;
import com.briravio.hanshan.module.activity.PaiKeUploadActivity;
import com.briravio.hanshan.module.activity.PaikeUploadAudioActivity;
import com.briravio.hanshan.module.activity.VideoPlayActivity;
import com.briravio.hanshan.module.entity.UserInfo;
import com.briravio.hanshan.utils.SpUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

/**
 * The h2000dp qualifier makes the screen 2000dp tall, so several post rows are laid out at once
 * and row() can find their holders without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LifeTest {
    private AppCompatActivity act;

    @Before
    public void setUp() {
        TestServer.reset();
        // Granted up front so the fragments' permission checks pass without a prompt;
        // audioUploadOpensWithoutTheBodySensor takes BODY_SENSORS back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.BODY_SENSORS);
        act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private <T extends Fragment> T host(T f) {
        // commitNow runs the transaction synchronously, so the fragment's views exist when host()
        // returns.
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    private LifeCircleFragment posts(String identifier) {
        // The "1" passed here matches the cateId extra that the upload intents carry in the tests
        // below; the wait needs only one row to have arrived.
        LifeCircleFragment f = host((LifeCircleFragment) LifeCircleFragment.getInstance(identifier, "1"));
        TestServer.idleUntil(() -> f.mRvData.getAdapter().getItemCount() > 0);
        return f;
    }

    /**
     * Writes the user both to APP and to the userId preference, so calling it mid-test switches
     * the already hosted fragment to its logged-in paths.
     */
    private static void login(String id) {
        UserInfo user = new UserInfo();
        user.setUser_id(id);
        APP.getInstance().saveUserInfo(user);
        SpUtils.put("userId", id);
    }

    private static View row(LifeCircleFragment f, int pos) {
        // Idles first so pending binds finish; findViewHolderForAdapterPosition gives null for a
        // row not yet laid out, which fails here with a NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        return f.mRvData.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next(Class<?> cls) {
        // getNextStartedActivity takes the intent off the queue, so consecutive calls check
        // consecutive launches; it gives null when nothing was started, which fails on
        // getComponent.
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private static void loginAsked() {
        assertEquals("您还未登录，请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Resetting drops this dialog, so the next loginAsked() cannot pass on a stale one.
        ShadowAlertDialog.reset();
    }

    /** 社区页：分类作为标签；粘性 "life_switch_tab" 在分类到达前后都能选中标签；点标签翻页，页面载入该分类的帖子 */
    @Test
    public void categoriesAsTabsFollowTheSwitchEvent() {
        // Posted before the fragment exists, so only a sticky delivery can select the tab; current
        // item 1 after the categories load shows it picked the second of the two pages.
        LiveEventBus.get(LifeFragment.SWITCH_TAB, String.class).post("shenghuo");
        LifeFragment life = host(new LifeFragment());
        TestServer.idleUntil(() -> life.mViewPager.getAdapter() != null);
        assertEquals(2, life.mViewPager.getAdapter().getCount());
        assertEquals(1, life.mViewPager.getCurrentItem());

        ArrayList<View> tabs = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches tab views whose text contains 拍客, ignoring case; the first
        // match is clicked.
        life.tabIndicator.findViewsWithText(tabs, "拍客", View.FIND_VIEWS_WITH_TEXT);
        click(tabs.get(0));
        assertEquals(0, life.mViewPager.getCurrentItem());
        LifeCircleFragment page = (LifeCircleFragment) life.getChildFragmentManager().getFragments().get(0);
        TestServer.idleUntil(() -> page.mRvData.getAdapter().getItemCount() == 3);

        // Posted again while the fragment is live, the event moves the pager back from 0 to 1.
        LiveEventBus.get(LifeFragment.SWITCH_TAB, String.class).post("shenghuo");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, life.mViewPager.getCurrentItem());
    }

    /** 帖子：打码的名字、位置；九宫格图片打开预览，视频打开播放页，语音点击播放并动画；分享；浮动按钮三项（先登录） */
    @Test
    public void postsShowTheirMediaAndOpenThem() {
        // In the server's data, row 0 is a picture post, row 1 a video post and row 2 a voice
        // post.
        LifeCircleFragment f = posts("paike");
        View pics = row(f, 0);
        assertEquals("139****9000", text(pics, R.id.tv_user_name));
        assertEquals("含山县环峰镇", text(pics, R.id.tvd_location));
        NineGridView grid = pics.findViewById(R.id.nineGrid);
        assertEquals(3, grid.getChildCount());
        click(grid.getChildAt(1));
        // The preview opens at the clicked image: child 1 of the grid gives CURRENT_ITEM 1.
        assertEquals(1, next(ImagePreviewActivity.class).getIntExtra(ImagePreviewActivity.CURRENT_ITEM, -1));

        View video = row(f, 1);
        assertEquals(View.GONE, video.findViewById(R.id.nineGrid).getVisibility());
        click(video.findViewById(R.id.rl_video));
        assertTrue(next(VideoPlayActivity.class).getStringExtra("video").endsWith("pv1.mp4"));

        View voice = row(f, 2);
        // Registered before the click because the shadow MediaPlayer rejects a data source it has
        // no MediaInfo for; 2000 is the duration in ms and 0 the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://app.tvstation.example/upload/pa1.mp3"), new ShadowMediaPlayer.MediaInfo(2000, 0));
        click(voice.findViewById(R.id.ll_record));
        assertTrue(((AnimationDrawable) voice.findViewById(R.id.ll_record_voice).getBackground()).isRunning());

        // Clearing first means only log lines written by the share click can match the post's page
        // path.
        ShadowLog.clear();
        click(pics.findViewById(R.id.ll_share));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("/post/301.html")));

        // The floating menu callbacks are called directly with item indexes 0 to 2, with a null
        // view; while logged out, index 0 only raises the login alert.
        f.onRFACItemLabelClick(0, null);
        loginAsked();
        login("1");
        f.onRFACItemLabelClick(0, null);
        // Logged in, index 0 opens the upload page with type 0, index 1 (through the icon
        // callback) with type 1 and the category, and index 2 the audio upload page.
        assertEquals(0, next(PaiKeUploadActivity.class).getIntExtra("type", -1));
        f.onRFACItemIconClick(1, null);
        Intent up = next(PaiKeUploadActivity.class);
        assertEquals(1, up.getIntExtra("type", -1));
        assertEquals("1", up.getStringExtra("cateId"));
        f.onRFACItemLabelClick(2, null);
        assertEquals("1", next(PaikeUploadAudioActivity.class).getStringExtra("cateId"));
    }

    /** 语音内容只要存储和录音权限：不给身体传感器，两个入口也都打开语音上传 */
    @Test
    public void audioUploadOpensWithoutTheBodySensor() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.BODY_SENSORS);
        LifeCircleFragment f = posts("paike");
        login("1");
        // The label and the icon callback are separate entry points, so both are checked without
        // the body sensor.
        f.onRFACItemLabelClick(2, null);
        assertEquals("1", next(PaikeUploadAudioActivity.class).getStringExtra("cateId"));
        f.onRFACItemIconClick(2, null);
        assertEquals("1", next(PaikeUploadAudioActivity.class).getStringExtra("cateId"));
    }

    /** 点赞/取消和评论/回复都要先登录；赞后显示"已赞"和赞的人；空评论不发；回复别人的评论，刷新后按回复显示 */
    @Test
    public void likeCommentAndReply() {
        LifeCircleFragment f = posts("paike");
        click(row(f, 0).findViewById(R.id.ll_zan));
        loginAsked();
        click(row(f, 0).findViewById(R.id.ll_comment));
        loginAsked();

        login("2");
        click(row(f, 0).findViewById(R.id.ll_zan));
        // row(f, 0) is looked up again on every check, since a rebind after the request can give
        // the row a new holder.
        TestServer.idleUntil(() -> text(row(f, 0), R.id.tvd_zan).equals("已赞"));
        assertEquals("139****9000", text(row(f, 0), R.id.tvd_zan_users));
        click(row(f, 0).findViewById(R.id.ll_zan));
        TestServer.idleUntil(() -> text(row(f, 0), R.id.tvd_zan).equals("点赞"));
        assertEquals(View.GONE, row(f, 0).findViewById(R.id.ll_zan_users).getVisibility());

        click(row(f, 0).findViewById(R.id.ll_comment));
        Dialog d = ShadowDialog.getLatestDialog();
        // An empty submit only toasts and the dialog stays open, so the same input is then filled
        // and sent.
        click(d.findViewById(R.id.tv_submit));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.edit_input)).setText("真美");
        click(d.findViewById(R.id.tv_submit));
        TestServer.idleUntil(() -> "评论成功，等待管理员审核。".equals(ShadowToast.getTextOfLatestToast()));

        // Cleared so the wait below cannot match the toast left over from the first comment.
        ShadowToast.reset();
        ((ListView) row(f, 0).findViewById(R.id.lv_comments)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        d = ShadowDialog.getLatestDialog();
        EditText input = d.findViewById(R.id.edit_input);
        assertEquals("回复含山网友", input.getHint().toString());
        input.setText("谢谢");
        click(d.findViewById(R.id.tv_submit));
        TestServer.idleUntil(() -> "评论成功，等待管理员审核。".equals(ShadowToast.getTextOfLatestToast()));

        // After the refresh there are three lines: the reply at 0 as 'name 回复 target：text', then
        // the plain comment at 1 as 'name：text'.
        f.refresh();
        TestServer.idleUntil(() -> ((ViewGroup) row(f, 0).findViewById(R.id.lv_comments)).getChildCount() == 3);
        ViewGroup comments = row(f, 0).findViewById(R.id.lv_comments);
        assertEquals("139****9000 回复 含山网友：谢谢", ((TextView) comments.getChildAt(0)).getText().toString());
        assertEquals("139****9000：真美", ((TextView) comments.getChildAt(1)).getText().toString());
    }
}
