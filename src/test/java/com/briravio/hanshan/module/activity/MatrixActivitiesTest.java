/*
 * Robolectric tests for the account details page and the followed-accounts page, run against the
 * fake server in TestServer with view helpers from TestViews. Each test sets the login state with
 * member(...) and builds activities through details or the myFollowsOf helpers. It then waits with
 * await or TestServer.idleUntil until the server's answers reach the views, and only then asserts.
 * Some tests read or set pageSize, isLoadingMore, total and page on BaseListActivity by
 * reflection, so those field names must stay as written in field(...). Tab lists are found by the
 * fragment tags the view pager gives them.
 */
package com.briravio.hanshan.module.activity;

import static com.briravio.hanshan.module.TestViews.await;
import static com.briravio.hanshan.module.TestViews.drag;
import static com.briravio.hanshan.module.TestViews.member;
import static com.briravio.hanshan.module.TestViews.pullUpUntil;
import static com.briravio.hanshan.module.TestViews.row;
import static com.briravio.hanshan.module.TestViews.started;
import static com.briravio.hanshan.module.TestViews.text;
import static com.briravio.hanshan.module.activity.ArticlePagesTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.briravio.hanshan.R;
import com.briravio.hanshan.TestServer;
import com.briravio.hanshan.base.BaseListActivity;
import com.briravio.hanshan.base.ListFragment;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MatrixActivitiesTest {

    /**
     * The intent carries the account id twice, as the id extra and inside the info URL, and the
     * two must agree: details("201") ends the URL with id=201.
     */
    private static MatrixDetailsActivity details(String id) {
        return Robolectric.buildActivity(MatrixDetailsActivity.class, new Intent().putExtra("id", id)
                .putExtra("url", "http://app.tvstation.example/apps/index.php?c=matrix&f=info&id=" + id)).setup().get();
    }

    /** The tab's list (0 all articles, 1 videos). */
    private static ListFragment tab(MatrixDetailsActivity a, int tab) {
        // Uses the tag format FragmentPagerAdapter gives the fragment at a position. Before that
        // tab's fragment is created this returns null, and count would then throw a
        // NullPointerException.
        return (ListFragment) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
    }

    private static int count(MatrixDetailsActivity a, int tab) {
        // Counts every item the adapter reports. The tests compare it with the server's rows, for
        // example 3 for account 201's articles and 1 for its videos.
        return tab(a, tab).mRvData.getAdapter().getItemCount();
    }

    /**
     * Logged in, account 201 shows its name, an article count of 3 and an unselected 关注 button. A
     * click turns it into a selected 已关注 once the success toast appears. Articles open
     * NewsDetailsActivity3 with isMatrixFocus true, and videos open PlayVideoActivity.
     */
    @Test
    public void detailsShowTheAccountItsFollowAndTwoLists() {
        member(true);
        MatrixDetailsActivity a = details("201");
        await(a, "含山发布");
        assertEquals("3", ((TextView) a.findViewById(R.id.tv_article_no)).getText().toString());
        TextView follow = a.findViewById(R.id.load_btn_focus);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // The wait is on the toast, not the label, so the label check after it shows the label had
        // changed by the time the toast appeared.
        TestServer.idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关注", follow.getText().toString());
        assertTrue(follow.isSelected());

        row(await(a, "含山县政府召开常务会议")).performClick();
        assertTrue(started(NewsDetailsActivity3.class).getBooleanExtra("isMatrixFocus", false));
        row(await(a, "含山县春季招聘会现场直击")).performClick();
        started(PlayVideoActivity.class);

        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        TestServer.idleUntil(() -> count(a, 1) == 1);
        assertEquals(3, count(a, 0));
    }

    /** The same account's page open twice: a follow on the second shows on the first */
    @Test
    public void aFollowShowsOnTheAccountsOtherPage() {
        member(true);
        MatrixDetailsActivity first = details("201");
        MatrixDetailsActivity second = details("201");
        // settle lets both pages finish their first loads before the click, so the follow starts
        // from the server's unfollowed state. The second settle gives the first page time to take
        // up the change.
        settle();
        second.findViewById(R.id.load_btn_focus).performClick();
        TestServer.idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals("已关注", ((TextView) first.findViewById(R.id.load_btn_focus)).getText().toString());
    }

    /**
     * Logged out, the follow button starts LoginActivity instead of following, and 我的关注 shows its
     * empty text 暂无数据.
     */
    @Test
    public void loggedOutTheFollowAsksForLoginAndMyFollowsAreEmpty() {
        member(false);
        MatrixDetailsActivity a = details("203");
        await(a, "环峰镇");
        a.findViewById(R.id.load_btn_focus).performClick();
        started(LoginActivity.class);
        await(Robolectric.buildActivity(MatrixFocusedActivity.class).setup().get(), "暂无数据");
    }

    /** The member follows 201 and 203, then opens 我的关注. */
    private static MatrixFocusedActivity myFollowsOfTwo() throws Exception {
        member(true);
        // execute() blocks until the server answers, so both follows exist before the page sends
        // its first request.
        HanShanApi api = RetrofitApi.getService(HanShanApi.class);
        api.focusMatrix("201", "1").execute();
        api.focusMatrix("203", "1").execute();
        return Robolectric.buildActivity(MatrixFocusedActivity.class).setup().get();
    }

    /** Laid out, the grid's scroll listener has run a load-more past the last page; an unfollow reloads page 1. */
    @Test
    public void myFollowsReloadFromTheFirstPageAfterAnUnfollow() throws Exception {
        MatrixFocusedActivity a = myFollowsOfTwo();
        await(a, "含山发布");
        MatrixDetailsActivity d = details("201");
        // The button must read 已关注 before the click; otherwise the click would follow instead of
        // unfollow and the list would not change.
        TestServer.idleUntil(() -> "已关注".equals(((TextView) d.findViewById(R.id.load_btn_focus)).getText().toString()));
        d.findViewById(R.id.load_btn_focus).performClick();
        // text returns null once no view on the page shows that name. 203 (环峰镇) must still be
        // listed afterwards, which shows page 1 was fetched again.
        TestServer.idleUntil(() -> text(a, "含山发布") == null);
        assertNotNull(await(a, "环峰镇"));
    }

    /** Both tabs, laid out and paged past their end, ask for the first page again after logging in from the page. */
    @Test
    public void loggingInFromTheAccountPageReloadsBothTabs() {
        // Each tab is shown once so both have loaded and paged past their end. After login, the
        // counts must again match one page of rows: 3 articles and 1 video.
        member(false);
        MatrixDetailsActivity a = details("201");
        ViewPager pager = a.findViewById(R.id.viewpager);
        await(a, "含山县政府召开常务会议");
        pager.setCurrentItem(1);
        await(a, "含山县春季招聘会现场直击");
        pager.setCurrentItem(0);
        a.findViewById(R.id.load_btn_focus).performClick();
        // The intent the follow click started is used to build a real LoginActivity. The test
        // waits for it to finish itself after the server accepts the phone and password.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get();
        login.mEtPhone.setText("13800138000");
        login.mEtPwd.setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        TestServer.idleUntil(login::isFinishing);
        settle();
        assertEquals(3, count(a, 0));
        pager.setCurrentItem(1);
        settle();
        assertEquals(1, count(a, 1));
    }

    /** The member follows 201 to 218, then opens 我的关注 and lets its first answers in. */
    private static MatrixFocusedActivity myFollowsOfEighteen() throws Exception {
        member(true);
        // 201 to 218 inclusive is 18 follows, more than the 15 of one page.
        for (int pid = 201; pid <= 218; pid++) {
            RetrofitApi.getService(HanShanApi.class).focusMatrix(String.valueOf(pid), "1").execute();
        }
        MatrixFocusedActivity a = Robolectric.buildActivity(MatrixFocusedActivity.class).setup().get();
        await(a, "含山发布");
        // settle after the first name appears lets the load-more for page 2 finish before the
        // helper returns.
        settle();
        return a;
    }

    /** 18 follows, 15 a page: the grid's load-more adds the last 3 to the first 15 */
    @Test
    public void myFollowsShowEveryPage() throws Exception {
        // Page 1 gives rows 1 to 15 and page 2 rows 16 to 18. A count of 18 means both pages
        // arrived and no row was added twice.
        MatrixFocusedActivity a = myFollowsOfEighteen();
        assertEquals(18, a.mRvData.getAdapter().getItemCount());
    }

    /** On a short screen, swiped to the grid's end, a drag down takes it back to its first row (read before the finger lifts) */
    @Test
    @Config(qualifiers = "w360dp-h400dp")
    public void myFollowsDragBackUp() throws Exception {
        // At 400dp high the 18 cells do not all fit. pullUpUntil pulls until all 18 are loaded and
        // the grid cannot scroll further down. canScrollVertically(-1) then shows the grid is
        // below its top, and after a 100-pixel drag it must be at its first row again.
        MatrixFocusedActivity a = myFollowsOfEighteen();
        pullUpUntil(a.mRefreshLayout, () -> a.mRvData.getAdapter().getItemCount() == 18 && !a.mRvData.canScrollVertically(1));
        assertTrue(a.mRvData.canScrollVertically(-1));
        drag(a.mRefreshLayout, 100);
        assertFalse(a.mRvData.canScrollVertically(-1));
    }

    /** 18 articles, 15 a page: swiped up to its end, 全部 adds page 2 and its load-more past the end ends too */
    @Test
    public void anAccountsArticlesPageToTheirEnd() {
        // Logged out is enough here because the articles are public. The wait ends only when 18
        // rows are shown and the refresh layout has stopped loading, so a load-more that never
        // ends would fail the wait.
        member(false);
        MatrixDetailsActivity a = details("204");
        await(a, "开学季校园安全检查");
        ListFragment all = tab(a, 0);
        pullUpUntil(all.mRefreshLayout, () -> count(a, 0) == 18 && !all.mRefreshLayout.isLoading());
    }

    /**
     * getDeclaredField looks only at fields declared on BaseListActivity itself, not at subclass
     * fields. setAccessible lets the test read and write them whatever their access.
     */
    private static Field field(String name) throws Exception {
        Field f = BaseListActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @Test
    public void myFollowsEndEveryLoadMore() throws Exception {
        MatrixFocusedActivity a = myFollowsOfTwo();
        await(a, "环峰镇");
        // With one row a page, the two follows make total 2 after the refresh.
        field("pageSize").set(a, 1);
        a.refresh();
        TestServer.idleUntil(() -> Integer.valueOf(2).equals(get(a, "total")));
        field("isLoadingMore").set(a, true);
        // loadMore is called directly with isLoadingMore already set. Page 2 is the last page
        // here, so the wait below ends only when page reaches 3, one past it.
        a.loadMore();
        // page 2 ends its load, so the grid's scroll listener, laid out again, asks for the page past the end
        TestServer.idleUntil(() -> Integer.valueOf(3).equals(get(a, "page")));
    }

    /**
     * Wraps reflection's checked exceptions in a RuntimeException so get can be called inside the
     * lambdas passed to idleUntil.
     */
    private static Object get(Object o, String name) {
        try {
            return field(name).get(o);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
