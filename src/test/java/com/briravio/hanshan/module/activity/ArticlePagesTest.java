/*
 * Robolectric tests of the comment list, video article, web page and article detail screens, run
 * against the local server. Screens are opened the way the app opens them: a screen's actionStar
 * is called from a bare host activity, and the intent it starts is launched. Helpers type comments
 * into the NiceDialog fragment and read which screens were launched. They wait either for a toast
 * or, in settle, for the Retrofit client's dispatcher to have no running calls. Login is simulated
 * by putting userId into SpUtils.
 */
package com.briravio.hanshan.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.hanshan.R;
import com.briravio.hanshan.TestServer;
import com.briravio.hanshan.common.ImageJavascriptInterface;
import com.briravio.hanshan.module.TestViews;
import com.briravio.hanshan.module.adapter.RecommendVideoAdapter;
import com.briravio.hanshan.module.entity.NewsBean;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.SpUtils;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** 评论列表、视频文章、网页 */
@RunWith(RobolectricTestRunner.class)
public class ArticlePagesTest {
    /**
     * Host used in news URLs. Requests to it go through the JVM proxy to the test server.
     */
    static final String HOST = "http://app.tvstation.example";

    @Before
    public void setUp() {
        TestServer.reset();
        // userId is removed so each test starts logged out unless it puts one in.
        SpUtils.remove("userId");
    }

    static NewsBean news(String id, String title) {
        // Fills only the fields these screens read. The source is fixed so date rows can be
        // checked to end with it, and the page URL is built from HOST and the id.
        NewsBean n = new NewsBean();
        n.setId(id);
        n.setTitle(title);
        n.setSource("含山融媒");
        n.setDateline("1717996400");
        n.setUrl(HOST + "/news/" + id + ".html");
        return n;
    }

    /** 宿主页调 actionStar，返回它启动的页面 */
    static <T extends Activity> T started(Class<T> cls, java.util.function.Consumer<Activity> actionStar) {
        // The host is a plain Activity. Its single started intent is passed unchanged to the new
        // screen, which runs through setup.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        actionStar.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitToast(String text) {
        TestServer.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 在评论框（没打开时先点“写评论”）里输入并提交 */
    static void comment(FragmentActivity a, String text) {
        // The comment box is a DialogFragment tagged NiceDialog. If it is not open yet, tapping
        // the write-comment bar opens it, and idle lets the fragment transaction run.
        if (a.getSupportFragmentManager().findFragmentByTag("NiceDialog") == null) {
            a.findViewById(R.id.ll_comment_edit).performClick();
            idle();
        }
        // getView is non-null only once the dialog fragment has been created.
        View dialog = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("NiceDialog")).getView();
        ((EditText) dialog.findViewById(R.id.edit_input)).setText(text);
        dialog.findViewById(R.id.tv_submit).performClick();
        // idle runs the submit handler. Answers from the server still need waitToast or settle.
        idle();
    }

    static String startedName(Activity a) {
        // Consumes the launch, so a later call sees the one after it. Returns null when nothing
        // was started.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** 等已发出的请求都回来，回调都处理完 */
    static void settle() {
        // Reads RetrofitApi's single retrofit field, not the map that network() walks, and watches
        // its OkHttp dispatcher. A runningCallsCount of 0 means every enqueued call has answered.
        // The final idle then runs callbacks posted to the main looper after the last check.
        Dispatcher d = ((OkHttpClient) ((Retrofit) ReflectionHelpers.getField(RetrofitApi.getInstance(), "retrofit")).callFactory()).dispatcher();
        TestServer.idleUntil(() -> d.runningCallsCount() == 0);
        idle();
    }

    static ShadowWebView web(Activity a, int id) {
        // Expects the WebView to be the first child of the container with that id.
        return shadowOf((android.webkit.WebView) ((ViewGroup) a.findViewById(id)).getChildAt(0));
    }

    /** 评论列表：文章头、按时间倒序的评论（名字打码）；写的评论出现在最前；翻过末页提示没有更多 */
    @Test
    public void commentListShowsWritesAndEnds() {
        CommentListActivity a = started(CommentListActivity.class, h -> CommentListActivity.actionStar(h, news("1", "含山县春季招聘会现场直击")));
        // The server holds 2 comments for article 1 at the start.
        TestServer.idleUntil(() -> a.mRvData.getAdapter().getItemCount() == 2);
        assertEquals("含山县春季招聘会现场直击", a.mTvNewsTitle.getText().toString());
        assertEquals("全部评论(2)", a.mTvAllCommentCount.getText().toString());
        RecyclerView.ViewHolder first = a.mRvData.findViewHolderForAdapterPosition(0);
        assertEquals("期待更多岗位", ((TextView) first.itemView.findViewById(R.id.tv_comment_content)).getText().toString());
        // Names come back masked, as the expected 139****9000 shows.
        assertEquals("139****9000", ((TextView) a.mRvData.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_comment_nickname)).getText().toString());

        // Without a userId, submitting sends the user to LoginActivity instead of posting.
        comment(a, "好文章");
        assertEquals(LoginActivity.class.getName(), startedName(a));

        SpUtils.put("userId", "1");
        // A whitespace-only comment is refused with a toast.
        comment(a, "  ");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        comment(a, "好文章");
        waitToast("评论成功");
        // After a successful comment the list holds 3 rows. The extra idle lets position 0 bind to
        // the new comment before it is read.
        TestServer.idleUntil(() -> a.mRvData.getAdapter().getItemCount() == 3);
        assertEquals("全部评论(3)", a.mTvAllCommentCount.getText().toString());
        idle();
        assertEquals("好文章", ((TextView) a.mRvData.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_comment_content)).getText().toString());

        ((OnLoadMoreListener) ReflectionHelpers.getField(a.mRefreshLayout, "mLoadMoreListener")).onLoadMore(a.mRefreshLayout);
        // Load-more is called through the listener field directly. All 3 comments are already
        // shown, so the server has nothing more to send, the toast appears and the count stays at
        // 3.
        waitToast("没有更多数据了");
        assertEquals(3, a.mRvData.getAdapter().getItemCount());
    }

    /** 文章 1 再添 11 条评论共 13 条，打开其评论列表，等第一页 10 条载入 */
    private CommentListActivity thirteenComments() throws Exception {
        // Article 1 starts with 2 comments, so 11 more make 13. With 10 on the first page, the
        // second page holds 3.
        for (int i = 0; i < 11; i++) {
            // Called through the API with a blocking execute, so the comments exist before the
            // screen opens.
            RetrofitApi.getService(HanShanApi.class).submitComment("1", "1", "评论" + i, "").execute();
        }
        CommentListActivity a = started(CommentListActivity.class, h -> CommentListActivity.actionStar(h, news("1", "含山县春季招聘会现场直击")));
        TestServer.idleUntil(() -> a.mRvData.getAdapter().getItemCount() == 10);
        return a;
    }

    /** 13 条评论：上拉载入第 2 页，再上拉提示没有更多 */
    @Test
    public void commentListPagesByPullingUp() throws Exception {
        CommentListActivity a = thirteenComments();
        // One pull brings 10 + 3 = 13 rows. The next pull past the end toasts that there is no
        // more data.
        TestViews.pullUpUntil(a.mRefreshLayout, () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, a.mRvData.getAdapter().getItemCount());
    }

    /** 13 条评论：断网时上拉失败，联网后再上拉载入的正是第 2 页 */
    @Test
    public void commentPageThatFailedLoadsNext() throws Exception {
        CommentListActivity a = thirteenComments();
        OnLoadMoreListener more = (OnLoadMoreListener) ReflectionHelpers.getField(a.mRefreshLayout, "mLoadMoreListener");
        // The proxy now points at a dead port and pooled connections are dropped, so the load-more
        // request fails with the network-error toast.
        TestServer.network(false);
        more.onLoadMore(a.mRefreshLayout);
        waitToast("网络异常");
        TestServer.network(true);
        // Had the failed attempt advanced the page counter, this call would ask for page 3 and the
        // count would stay at 10. Reaching 13 shows page 2 was asked for again.
        more.onLoadMore(a.mRefreshLayout);
        TestServer.idleUntil(() -> a.mRvData.getAdapter().getItemCount() == 13);
    }

    /** 翻到末页之后写的评论：列表从第一页重新载入，新评论在最前 */
    @Test
    public void commentWrittenPastTheLastPageShows() {
        CommentListActivity a = started(CommentListActivity.class, h -> CommentListActivity.actionStar(h, news("1", "含山县春季招聘会现场直击")));
        TestServer.idleUntil(() -> a.mRvData.getAdapter().getItemCount() == 2);
        ((OnLoadMoreListener) ReflectionHelpers.getField(a.mRefreshLayout, "mLoadMoreListener")).onLoadMore(a.mRefreshLayout);
        // Both comments fit on page one, so the first load-more already reaches the end.
        waitToast("没有更多数据了");
        SpUtils.put("userId", "1");
        comment(a, "好文章");
        waitToast("评论成功");
        // Waits for the reload after the comment to finish. The count label and the list must then
        // show the server's 3 comments, reloaded from the first page.
        settle();
        assertEquals("全部评论(3)", a.mTvAllCommentCount.getText().toString());
        assertEquals(3, a.mRvData.getAdapter().getItemCount());
    }

    /** 点推荐视频：日期行换成它的来源，评论数换成它的；没有分享地址时分享它的页面地址 */
    @Test
    @Config(qualifiers = "h1000dp")
    public void recommendedVideoShowsItsSourceAndCommentCount() {
        // The tall h1000dp screen goes with findViewHolderForAdapterPosition(1), which returns
        // null for rows that have not been laid out.
        NewsBean n = news("1", "含山县春季招聘会现场直击");
        n.setVideo(HOST + "/upload/v1.mp4");
        PlayVideoActivity a = started(PlayVideoActivity.class, h -> PlayVideoActivity.actionStar(h, n));
        TestServer.idleUntil(() -> a.mRvList.getAdapter().getItemCount() > 1 && a.mTvCommentBadge.getVisibility() == View.VISIBLE);
        settle(); // onCreate and onResume each ask for the count: both answers are in before the click
        NewsBean other = ((RecommendVideoAdapter) a.mRvList.getAdapter()).getItem(1);
        assertEquals("含山公安", other.getSource());
        // With an empty shareurl, the share must carry the item's page URL, which the log is
        // checked for.
        other.setShareurl("");
        a.mRvList.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        // After the click, the date row must end with the clicked item's source and the comment
        // badge must be hidden.
        assertTrue(a.mTvNewsDate.getText().toString().endsWith("含山公安"));
        assertEquals(View.GONE, a.mTvCommentBadge.getVisibility());
        // The log is cleared so get(0) is the share made by this click.
        ShadowLog.clear();
        a.mLlShareWeChat.performClick();
        idle();
        assertTrue(ShadowLog.getLogsForTag("UMShare").get(0).msg.contains(other.getUrl()));
    }

    /** 视频文章：播放、标题、日期与来源、评论数、推荐视频；点推荐在原地从头播放，空地址提示；写评论；分享 */
    @Test
    @Config(qualifiers = "h1000dp")
    public void videoPlaysRecommendedInPlace() {
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created is collected, so the newest one can be checked after the
        // switch.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        for (String v : new String[]{"v1", "v2", "v3", "v4", "v5", "v6"}) {
            // ShadowMediaPlayer needs info registered for a data source before it can prepare it.
            // Each address gets a 60 000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(HOST + "/upload/" + v + ".mp4"), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        }
        NewsBean n = news("1", "含山县春季招聘会现场直击");
        n.setVideo(HOST + "/upload/v1.mp4");
        n.setVideoarrs(HOST + "/apps/index.php?c=index&f=randomvideo");
        PlayVideoActivity a = started(PlayVideoActivity.class, h -> PlayVideoActivity.actionStar(h, n));
        TestServer.idleUntil(() -> a.mRvList.getAdapter().getItemCount() > 1 && a.mTvCommentBadge.getVisibility() == View.VISIBLE);
        assertEquals("2", a.mTvCommentBadge.getText().toString());
        assertTrue(a.mTvNewsDate.getText().toString().endsWith("含山融媒"));
        assertTrue(a.mVideoView.isPlaying());

        RecommendVideoAdapter adapter = (RecommendVideoAdapter) a.mRvList.getAdapter();
        NewsBean other = adapter.getItem(1);
        // Advances 20 s of looper time on the first video. The check below that the new player
        // starts under 20 000 ms then shows the old position was not carried over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        a.mRvList.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestServer.idleUntil(a.mVideoView::isPlaying);
        assertEquals(other.getTitle(), a.mTvNewsTitle.getText().toString());
        // The newest player must have been given the clicked item's video address.
        assertEquals(DataSource.toDataSource(other.getVideo()), shadowOf(players.get(players.size() - 1)).getDataSource());
        assertTrue("starts at its own position", players.get(players.size() - 1).getCurrentPosition() < 20_000);

        // An empty video address on item 0 must give a toast and leave playback stopped.
        adapter.getItem(0).setVideo("");
        a.mRvList.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals("播放地址为空", ShadowToast.getTextOfLatestToast());
        assertFalse(a.mVideoView.isPlaying());

        SpUtils.put("userId", "1");
        comment(a, "好看");
        waitToast("评论成功");
        // The bottom comment bar opens the full comment list.
        a.findViewById(R.id.rl_comment_bottom).performClick();
        assertEquals(CommentListActivity.class.getName(), startedName(a));

        ShadowLog.clear();
        a.mLlShareWeChat.performClick();
        // The right toolbar icon shares as well. Both shares log under UMShare, and the joined log
        // must name both targets.
        a.mIvRight.performClick();
        idle();
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMShare")) log.append(item.msg);
        assertTrue(log.toString(), log.indexOf("share to WEIXIN") >= 0 && log.indexOf("share to QQ") >= 0);
    }

    /** 网页：标题、加载地址、不可分享时隐藏分享；返回先退网页历史，再关闭 */
    @Test
    public void webPageLoadsAndGoesBackThroughHistory() {
        String url = HOST + "/news/2.html";
        // isCanShare false must leave the share area INVISIBLE rather than GONE.
        WebviewActivity2 a = Robolectric.buildActivity(WebviewActivity2.class, new Intent()
                .putExtra("url", url).putExtra("title", "昭关镇").putExtra("isCanShare", false)).setup().get();
        assertEquals("昭关镇", a.tv_title.getText().toString());
        assertEquals(View.INVISIBLE, a.llRightShare.getVisibility());
        ShadowWebView web = web(a, R.id.web_view);
        assertEquals(url, web.getLastLoadedUrl());

        // With two history entries, the first back press goes back in the WebView and returns true
        // without finishing. The second press has no history left and finishes the screen.
        web.pushEntryToHistory(url);
        web.pushEntryToHistory(HOST + "/news/3.html");
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(a.isFinishing());
    }

    /** 文章页：网页加载完出现评论栏；未登录收藏去登录；登录后收藏、点赞、评论（空的被拒）、关注矩阵，重开仍在 */
    @Test
    public void articleSavesLikesCommentsAndFollows() {
        NewsBean n = news("4", "含山县政府召开常务会议");
        n.setProject_id("201");
        n.setJudegeproject("0");
        // This overload of actionStar takes an extra boolean. With it set to true, the follow bar
        // must be visible.
        NewsDetailsActivity3 a = started(NewsDetailsActivity3.class, h -> NewsDetailsActivity3.actionStar(h, true, n));
        ShadowWebView web = web(a, R.id.web_view);
        assertEquals(n.getUrl(), web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, a.mLlGZ.getVisibility());
        // onPageFinished is called by hand because Robolectric's WebView loads nothing. It must
        // reveal the bottom bar.
        web.getWebViewClient().onPageFinished(null, n.getUrl());
        assertEquals(View.VISIBLE, a.bottom.getVisibility());
        a.mLlStore.performClick();
        assertEquals(LoginActivity.class.getName(), startedName(a));

        SpUtils.put("userId", "1");
        // Lets the requests the screen made while logged out finish, so their answers do not land
        // after the clicks below.
        settle();
        a.mLlStore.performClick();
        waitToast("收藏成功");
        a.mLlZan.performClick();
        waitToast("点赞成功");
        a.mBtnGZ.performClick();
        waitToast("关注成功");
        assertEquals("已关注", a.mBtnGZ.getText().toString());
        a.mLlGZ.performClick();
        Intent matrix = shadowOf(a).getNextStartedActivity();
        // The matrix screen must receive the project id, and focusOn must be 1 now that the
        // project is followed.
        assertEquals("201", matrix.getStringExtra("id"));
        assertEquals("1", matrix.getStringExtra("focusOn"));
        // An empty comment must be refused with a toast.
        comment(a, "");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        comment(a, "说得好");
        waitToast("评论成功");
        // The badge must reach 1 after this single comment.
        TestServer.idleUntil(() -> "1".equals(a.mTvCommentBadge.getText().toString()));
        a.findViewById(R.id.rl_comment_bottom).performClick();
        assertEquals(CommentListActivity.class.getName(), startedName(a));

        // Reopened without the boolean, the saved and liked states must come back from the server,
        // and the title row must be hidden.
        NewsDetailsActivity3 b = started(NewsDetailsActivity3.class, h -> NewsDetailsActivity3.actionStar(h, n));
        TestServer.idleUntil(() -> "已收藏".equals(b.mTvStore.getText().toString()) && "已点赞".equals(b.mTvZan.getText().toString()));
        assertEquals(View.GONE, b.mTvNewsTitle.getVisibility());
    }

    /** 旧文章页：未登录点赞去登录，登录后点赞，重开仍在；点网页里的图片，从这张看起 */
    @Test
    public void olderArticleLikesAndOpensImages() {
        NewsBean n = news("2", "昭关镇：油菜花开引客来");
        NewsDetailsActivity2 a = started(NewsDetailsActivity2.class, h -> NewsDetailsActivity2.actionStar(h, n));
        ShadowWebView web = web(a, R.id.webview);
        assertEquals(n.getUrl(), web.getLastLoadedUrl());
        a.llZan.performClick();
        assertEquals(LoginActivity.class.getName(), startedName(a));
        SpUtils.put("userId", "1");
        settle();
        a.llZan.performClick();
        waitToast("点赞成功");

        NewsDetailsActivity2.JavascriptInterface js = (NewsDetailsActivity2.JavascriptInterface) web.getJavascriptInterface("imagelistner");
        // The duplicate a.jpg must be kept once. Opening b.jpg then shows 2/2, its place among the
        // two distinct images.
        for (String img : new String[]{"a.jpg", "b.jpg", "a.jpg"}) js.readImageUrl(img);
        js.openImage("b.jpg");
        ImagePageActivity p = Robolectric.buildActivity(ImagePageActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("2/2", p.tv.getText().toString());
        // Paging to item 0 must update the counter to 1/2.
        p.vp.setCurrentItem(0);
        assertEquals("1/2", p.tv.getText().toString());

        NewsDetailsActivity2 b = started(NewsDetailsActivity2.class, h -> NewsDetailsActivity2.actionStar(h, n));
        // The like must still be there when the article is reopened.
        TestServer.idleUntil(() -> "已点赞".equals(b.tvZan.getText().toString()));
    }

    /** 网页里点图：带图片列表时从点中的那张看起；不带列表（文章页、网页注册的接口）只看这一张 */
    @Test
    public void pageBridgeOpensImages() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // With a list, viewing starts at the clicked image's position: c.jpg is third of three, so
        // 3/3.
        new ImageJavascriptInterface(host).openImage("c.jpg", new String[]{"a.jpg", "b.jpg", "c.jpg"});
        assertEquals("3/3", Robolectric.buildActivity(ImagePageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get().tv.getText().toString());
        // Without a list, only the clicked image is shown, so 1/1.
        new ImageJavascriptInterface(host).openImage("x.jpg");
        assertEquals("1/1", Robolectric.buildActivity(ImagePageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get().tv.getText().toString());
    }
}
