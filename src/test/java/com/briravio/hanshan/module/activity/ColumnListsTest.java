/*
 * Opens each older column activity with an Intent carrying a fixed title and a url, waits on
 * TestServer until the list holds a set number of items, then lays the RecyclerView out at a fixed
 * size so view holders exist and checks row texts and the Intent a tapped row starts. The static
 * helpers share a required order: rows must run before row, text or tap, because a view holder
 * exists only for positions that the last layout bound. tap reads the next activity recorded by
 * the activity's shadow, so each tap expects the click to start exactly that page. ColumnTabsTest
 * reuses API and these helpers.
 */
package com.briravio.hanshan.module.activity;

import static com.briravio.hanshan.module.TestViews.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.hanshan.R;
import com.briravio.hanshan.TestServer;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The older column lists, each opened by its Intent ("title", "url") against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ColumnListsTest {
    /**
     * Base query url; each test appends its own parameters, such as "id=dmhs" or
     * "c=matrix&f=list&id=201", to pick the answer that TestServer gives.
     */
    public static final String API = "http://app.tvstation.example/apps/index.php?";

    @Before
    public void setUp() {
        // Runs before every test, so each list loads from TestServer's reset state and not from
        // state that an earlier test left behind.
        TestServer.reset();
    }

    /**
     * extras are read as key/value pairs: open(MainListActivity.class, url, "projectids",
     * "zhuanti") adds one extra. An odd count throws at extras[k + 1]. setup() takes the activity
     * through creation to resume, so its first request is already under way when this returns.
     */
    public static <T extends Activity> T open(Class<T> cls, String url, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("title", "栏目").putExtra("url", url);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** Waits for n items and lays the list out. */
    public static void rows(RecyclerView rv, int n) {
        // Counts the BaseQuickAdapter's data list rather than getItemCount, so header and footer
        // views do not count toward n. The cast fails for an adapter of any other type.
        TestServer.idleUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == n);
        // Without an exact measure and layout the RecyclerView has no children, and
        // findViewHolderForAdapterPosition returns null. The 720×2000 size decides which positions
        // get bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2000);
    }

    public static View row(RecyclerView rv, int pos) {
        // Only positions bound by the last layout have a holder. For any other position this
        // throws a NullPointerException instead of returning null.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps the row and returns the page it opens. */
    public static Intent tap(Activity a, RecyclerView rv, int pos, Class<?> cls) {
        // If the click starts nothing, next is null and the assertion below fails with a
        // NullPointerException rather than a mismatch.
        row(rv, pos).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void dmhsListsArticlesAndOpensThem() {
        Activity_dmhs a = open(Activity_dmhs.class, API + "id=dmhs");
        rows(a.mRvData, 2);
        assertEquals("栏目", a.mTvTitle.getText().toString());
        View r = row(a.mRvData, 0);
        assertEquals("大美含山：褒禅山秋色", text(r, R.id.tv_item_dmhs_title));
        assertEquals("2024-06-09", text(r, R.id.tv_item_dmhs_time));
        // Row 1 is tapped rather than row 0, so the "url" and "note" checked here come from the
        // second item, not the first.
        Intent page = tap(a, a.mRvData, 1, WebviewActivity2.class);
        assertEquals("http://app.tvstation.example/news/25.html", page.getStringExtra("url"));
        assertEquals("云海翻腾", page.getStringExtra("note"));
        // initClick reaches the base's: back closes
        a.mLlBack.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void xczxShowsReadsAndSource() {
        Activity_xczx a = open(Activity_xczx.class, API + "id=xczx");
        rows(a.mRvData, 2);
        View r = row(a.mRvData, 0);
        assertEquals("乡村振兴：特色产业带富一方", text(r, R.id.tv_item_common1));
        assertEquals("74阅", text(r, R.id.tv_item_common2));
        assertEquals("含山融媒", text(r, R.id.tv_item_common3));
        assertEquals("http://app.tvstation.example/news/23.html",
                tap(a, a.mRvData, 1, WebviewActivity2.class).getStringExtra("url"));
    }

    /** A column the server doesn't answer: the error view, not the spinner */
    @Test
    public void xczxShowsTheErrorWhenItsFirstLoadFails() {
        // The "id=none" column gets no answer from TestServer, so the first load fails and the
        // retry text is expected instead of rows.
        await(open(Activity_xczx.class, API + "id=none"), "加载失败，点击重试");
    }

    /** An ok answer without content (a matrix's list): the empty view */
    @Test
    public void listsShowEmptyForAnAnswerWithoutContent() {
        // Both classes get the same matrix url, so each must treat an ok answer without a list as
        // empty rather than as a failure.
        for (Class<? extends Activity> cls : List.of(Activity_wmsj.class, GListActivity.class)) {
            await(open(cls, API + "c=matrix&f=list&id=201"), "暂无数据");
        }
    }

    @Test
    public void wmsjListsArticlesAndOpensThem() {
        Activity_wmsj a = open(Activity_wmsj.class, API + "id=wmsj");
        rows(a.mRvData, 2);
        assertEquals("文明实践：垃圾分类宣传", text(row(a.mRvData, 1), R.id.tv_item_wmsj_title));
        Intent page = tap(a, a.mRvData, 0, WebviewActivity2.class);
        assertEquals("http://app.tvstation.example/news/28.html", page.getStringExtra("url"));
        assertEquals("28", page.getStringExtra("id"));
    }

    @Test
    public void hshrIsATwoColumnGridAndIsWired() {
        Activity_hshr a = open(Activity_hshr.class, API + "id=hshr");
        rows(a.mRvData, 2);
        // The list uses a GridLayoutManager with two spans, so rows 0 and 1 sit side by side in
        // one line of the grid.
        assertEquals(2, ((GridLayoutManager) a.mRvData.getLayoutManager()).getSpanCount());
        assertEquals("含山好人：孝老爱亲的好儿媳", text(row(a.mRvData, 1), R.id.tv_item_hshr_title));
        assertEquals("http://app.tvstation.example/news/26.html",
                tap(a, a.mRvData, 0, WebviewActivity2.class).getStringExtra("url"));
        a.mLlBack.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void gListOpensServiceLinks() {
        GListActivity a = open(GListActivity.class, API + "id=bianmin");
        rows(a.mRvData, 2);
        assertEquals(2, ((GridLayoutManager) a.mRvData.getLayoutManager()).getSpanCount());
        assertEquals("公积金查询", text(row(a.mRvData, 1), R.id.tv));
        Intent page = tap(a, a.mRvData, 0, WebviewActivity2.class);
        assertEquals("http://app.tvstation.example/web/shebao.html", page.getStringExtra("url"));
        assertEquals("社保查询", page.getStringExtra("title"));
    }

    @Test
    public void wzbOpensTheLiveAddressElseThePage() {
        Activity_wzb a = open(Activity_wzb.class, API + "id=xianchangzhibos");
        // The first and third rows carry different labels. Tapping row 0 yields a live page url,
        // while row 2 falls back to its news page url.
        rows(a.mRvData, 3);
        assertEquals("直播预告", text(row(a.mRvData, 0), R.id.tv_item_wzb4));
        assertEquals("直播回顾", text(row(a.mRvData, 2), R.id.tv_item_wzb4));
        assertEquals("含山县", text(row(a.mRvData, 2), R.id.tv_item_wzb5));
        assertEquals("http://app.tvstation.example/web/live43.html",
                tap(a, a.mRvData, 0, WebviewActivity2.class).getStringExtra("url"));
        assertEquals("http://app.tvstation.example/news/45.html",
                tap(a, a.mRvData, 2, WebviewActivity2.class).getStringExtra("url"));
    }

    @Test
    public void educationSectionsOpenACategoryWhoseRowsOpenTheirPage() {
        EducationSectionActivity s = open(EducationSectionActivity.class, API + "id=jiaoyupeixun");
        // Five positions mix section headers and items: position 0 is a header, and positions 1
        // and 2 are items under it.
        rows(s.mRvData, 5);
        assertEquals("基础教育", text(row(s.mRvData, 0), R.id.header));
        assertEquals("中小学", text(row(s.mRvData, 2), R.id.tv));
        row(s.mRvData, 0).performClick();
        // Clicking a header starts nothing, so the queue of started activities stays empty.
        assertNull(shadowOf(s).getNextStartedActivity());
        Intent cate = tap(s, s.mRvData, 1, EducationActivity.class);
        assertEquals("xueqian", cate.getStringExtra("cate"));
        // pull to refresh reloads through requestData
        s.mStatusView.showLoading();
        s.refresh();
        TestServer.idleUntil(() -> s.mRefreshLayout.getVisibility() == View.VISIBLE);

        // Built from the captured Intent, so the title and "cate" the section row set are exactly
        // what EducationActivity reads.
        EducationActivity e = Robolectric.buildActivity(EducationActivity.class, cate).setup().get();
        rows(e.mRvData, 2);
        assertEquals("学前教育", e.mTvTitle.getText().toString());
        assertEquals("含山县教育局", text(row(e.mRvData, 0), R.id.item_nt_tv_ly));
        // the video mark only on the row with a video
        assertEquals(View.VISIBLE, row(e.mRvData, 0).findViewById(R.id.item_nt_iv_video).getVisibility());
        assertEquals(View.GONE, row(e.mRvData, 1).findViewById(R.id.item_nt_iv_video).getVisibility());
        assertEquals("http://app.tvstation.example/news/36.html",
                tap(e, e.mRvData, 1, WebviewActivity2.class).getStringExtra("url"));
    }

    @Test
    public void mainListOpensASubColumnsList() {
        // The "projectids" value "zhuanti" reappears as the id in the sub-column url checked
        // below, along with that row's cate.
        MainListActivity a = open(MainListActivity.class, API + "id=zhuantizhuanlan", "projectids", "zhuanti");
        rows(a.mRvData, 2);
        assertEquals("两会专题", text(row(a.mRvData, 0), R.id.tv_mlist));
        Intent list = tap(a, a.mRvData, 1, CommonListActivity.class);
        assertEquals("脱贫攻坚", list.getStringExtra("title"));
        assertEquals("http://news-portal.example/apps/index.php?id=zhuanti&cate=tuopin", list.getStringExtra("url"));
    }

    @Test
    public void listActivityPullsLoadsMoreAndOpensVideoOrPage() {
        ListActivity a = open(ListActivity.class, API + "id=tuijian");
        // The first page holds 10 items. The next call lays the list out again, which brings its
        // end into view, and waits for 18, that is 10 plus 8 from page 2.
        rows(a.recyclerView, 10);
        // the footer in sight asks for page 2
        rows(a.recyclerView, 18);
        assertEquals("http://app.tvstation.example/upload/v1.mp4",
                tap(a, a.recyclerView, 0, VideoPlayActivity.class).getStringExtra("video"));
        assertEquals("http://app.tvstation.example/news/2.html",
                tap(a, a.recyclerView, 1, WebviewActivity2.class).getStringExtra("url"));
        // a pull on the list is ListActivity's refresh, back to page 1 (header moves at once)
        a.refresh.setDurationToClose(0);
        a.refresh.setDurationToCloseHeader(0);
        // The drag is sent to the status view at x=100: a press at y=10, 23 moves from 40 to 700
        // in steps of 30, and a release at 700, a pull of 690 px. All events share one timestamp.
        View v = a.statusView;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 700; y += 30) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 700, 0));
        // Back to 10 shows that the pull reloaded page 1 and dropped the appended page rather than
        // adding to it.
        rows(a.recyclerView, 10);
    }
}
