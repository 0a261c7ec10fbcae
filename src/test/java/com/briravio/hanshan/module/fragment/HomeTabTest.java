/*
 * Tests the home tab fragments, HomeFragment, ChildNewsFragment and FocusFragment, each hosted in
 * a bare FragmentActivity that is rebuilt after TestServer.reset before every test. Most tests
 * start from a tuijian channel feed that has been waited on until it holds 19 items. The list is
 * then laid out on a 720 by 9000 pixel area, so that rows far down are bound and can be clicked.
 * Clicks on rows, banner pages, column cells and ads are checked through the intents the host
 * activity queues, read back in order. Tab switches are checked through LiveEventBus observers.
 * The home pager, the web channel's history and the follow feed are also checked.
 */
package com.briravio.hanshan.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briravio.hanshan.R;
import com.briravio.hanshan.TestServer;
import com.briravio.hanshan.horizontalpagegridview.ImageLoader;
import com.briravio.hanshan.horizontalpagegridview.TouchHorizontalPageGridView;
import com.briravio.hanshan.module.activity.Activity_radio;
import com.briravio.hanshan.module.activity.CommonListActivity;
import com.briravio.hanshan.module.activity.MatrixDetailsActivity;
import com.briravio.hanshan.module.activity.NewsDetailsActivity3;
import com.briravio.hanshan.module.activity.PlayVideoActivity;
import com.briravio.hanshan.module.activity.TvLiveActivity;
import com.briravio.hanshan.module.activity.WebviewActivity2;
import com.briravio.hanshan.module.adapter.HomePageAdapter;
import com.briravio.hanshan.module.entity.HomeNewsEntity;
import com.briravio.hanshan.module.entity.NewsBean;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.permissions.PermissionsUtil;
import com.briravio.hanshan.utils.SpUtils;
import com.briravio.hanshan.view.RollPagerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The home tab: channels, a channel's feed, the following channel and the columns, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * The base of every fragment URL here; tests append query parameters such as id and cate.
     */
    static final String API = "http://app.tvstation.example/apps/index.php?";
    /**
     * A fresh host activity in each test, so the started-intent queue never carries over from an
     * earlier test.
     */
    private FragmentActivity act;

    @Before
    public void setUp() {
        TestServer.reset();
        act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private <T extends Fragment> T host(T f) {
        // commitNow attaches the fragment synchronously, so its views exist when host returns.
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    /** Lets frames run, so pagers lay out their pages. */
    static void settle() {
        // idleFor advances the looper clock, so frame callbacks posted with a delay also run,
        // which a plain idle would leave pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void lay(View v) {
        // EXACTLY 720 by 9000 makes the list tall enough to bind a whole page of rows, so rows as
        // far down as position 10 have holders.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 9000);
    }

    static View row(RecyclerView rv, int pos) {
        // Throws NullPointerException when the position has no bound holder, so callers lay the
        // list out first.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String types(List<HomeNewsEntity> data) {
        List<Integer> t = new ArrayList<>();
        // Items of types 7, 5 and 7 give the string [7, 5, 7], which the tests compare directly
        // with expected strings.
        for (HomeNewsEntity e : data) t.add(e.getItemType());
        return t.toString();
    }

    /** The view showing text, searched below root. */
    static View find(View root, String text) {
        // Depth-first: the root itself is checked first, then each child in order, and the first
        // match is returned; the text must match exactly, and null comes back when nothing
        // matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private Intent next(Class<?> cls) {
        // Takes the earliest unread intent started from the host activity; if nothing was started,
        // the intent is null and the class check throws.
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private ChildNewsFragment feed() {
        ChildNewsFragment f = host(ChildNewsFragment.newInstance(API + "id=channel&cate=tuijian"));
        // Waits on the adapter's data size rather than its item count, then lays the list out so
        // that rows are bound for clicking.
        TestServer.idleUntil(() -> ((BaseQuickAdapter<?, ?>) f.mRvData.getAdapter()).getData().size() == 19);
        lay(f.mRvData);
        return f;
    }

    @Test
    public void channelsBecomeTabsOpeningOnTheSecondAndBackStepsInsideAWebChannel() {
        HomeFragment f = host(new HomeFragment());
        // The pager gets its adapter only after the channels have loaded; settle then lets its
        // pages lay out.
        TestServer.idleUntil(() -> f.homePager.getAdapter() != null);
        settle();
        HomePageAdapter pages = (HomePageAdapter) f.homePager.getAdapter();
        assertEquals(4, pages.getCount());
        assertTrue(pages.getItem(0) instanceof FocusFragment);
        assertTrue(pages.getItem(2) instanceof ChildNewsFragment);
        // Four channels become four pages, the following page comes first, and the pager opens on
        // index 1 rather than 0.
        assertEquals(1, f.homePager.getCurrentItem());
        // the channel it opens on loads its feed
        ChildNewsFragment news = (ChildNewsFragment) pages.getItem(1);
        TestServer.idleUntil(() -> news.mRvData.getAdapter().getItemCount() > 1);

        // Selecting the 微博 tab lands on page 3, a WebViewFragment showing its page; with nothing
        // to go back to, isWebFragment reports false.
        find(f.tabIndicator, "微博").performClick();
        settle();
        assertEquals(3, f.homePager.getCurrentItem());
        WebViewFragment web = (WebViewFragment) pages.getItem(3);
        assertEquals("http://app.tvstation.example/web/weibo.html", web.webView.getUrl());
        assertFalse(f.isWebFragment());
        // a link followed inside the page: Back steps back in it
        WebView page = (WebView) web.webView.getChildAt(0);
        shadowOf(page).pushEntryToHistory("http://app.tvstation.example/web/weibo.html");
        shadowOf(page).pushEntryToHistory("http://app.tvstation.example/web/weibo2.html");
        assertTrue(f.isWebFragment());
        // Steps back one entry to the first page, after which isWebFragment is false again.
        f.goBackWebFragment();
        assertEquals("http://app.tvstation.example/web/weibo.html", web.webView.getUrl());
        assertFalse(f.isWebFragment());
    }

    @Test
    public void feedHasItsRowKindsOpensEachAndStopsPagingAtTheLastPage() throws Exception {
        ChildNewsFragment f = feed();
        RecyclerView rv = f.mRvData;
        List<HomeNewsEntity> data = ((BaseQuickAdapter<HomeNewsEntity, ?>) rv.getAdapter()).getData();
        // columns, recommended, ads, then news (video 4, thumb 5, pictures 6, plain 7) with the bottom ad after the 5th
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 5, 3, 5, 4, 5, 7, 7, 5, 6, 7, 5, 7]", types(data));
        // the banner heads the list; each of its pages opens its item
        RollPagerView banner = row(rv, 0).findViewById(R.id.banner);
        ViewPager bp = banner.getViewPager();
        Set<String> opened = new HashSet<>();
        // Each child page of the banner pager is clicked in turn; three distinct target screens
        // show that each page opens its own item.
        for (int i = 0; i < bp.getChildCount(); i++) {
            bp.getChildAt(i).performClick();
            opened.add(shadowOf(act).getNextStartedActivity().getComponent().getShortClassName());
        }
        assertEquals(3, opened.size());
        // a video row, an article row, a link row
        row(rv, 4).performClick();
        // Rows 4, 5 and 10 each start a different screen; the video screen receives its bean as
        // intent_param, while the article screen receives it as newsBean.
        assertEquals("1", ((NewsBean) next(PlayVideoActivity.class).getSerializableExtra("intent_param")).getId());
        row(rv, 5).performClick();
        assertEquals("2", ((NewsBean) next(NewsDetailsActivity3.class).getSerializableExtra("newsBean")).getId());
        row(rv, 10).performClick();
        assertEquals("http://app.tvstation.example/web/zhengfu.html", next(WebviewActivity2.class).getStringExtra("url"));

        // the end of the list in view loads the next page; the last page's end asks for no more
        TestServer.idleUntil(() -> data.size() == 22);
        assertEquals("[7, 5, 7]", types(data.subList(19, 22)));
        lay(rv);
        settle();
        // SmartRefreshLayout keeps the no-more-data flag in a private field, so it is read by
        // reflection; the field name must match the library's.
        Field noMore = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
        noMore.setAccessible(true);
        assertTrue(noMore.getBoolean(f.mRefreshLayout));
        // Still 22 after another layout and settle: reaching the end of the last page asked for no
        // further page.
        assertEquals(22, data.size());
    }

    @Test
    public void bannerStillOpensItsItemsOnceTheNextPageHasLoaded() {
        ChildNewsFragment f = feed();
        // Waits for the second page first, so the banner is checked after the adapter data has
        // grown from 19 to 22.
        TestServer.idleUntil(() -> ((BaseQuickAdapter<?, ?>) f.mRvData.getAdapter()).getData().size() == 22);
        lay(f.mRvData);
        ViewPager bp = ((RollPagerView) row(f.mRvData, 0).findViewById(R.id.banner)).getViewPager();
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < bp.getChildCount(); i++) {
            bp.getChildAt(i).performClick();
            opened.add(shadowOf(act).getNextStartedActivity().getComponent().getShortClassName());
        }
        assertEquals(3, opened.size());
    }

    @Test
    public void followingShowsTheEmptyLayoutLoggedOutThenTheFollowedAccountsAndTheirNews() throws Exception {
        FocusFragment f = host(FocusFragment.newInstance(API + "id=focus"));
        // Logged out, the status view shows the 去关注 prompt and the refresh layout stays hidden.
        TestServer.idleUntil(() -> find(f.mStatusView, "去关注") != null);
        assertEquals(View.VISIBLE, ((View) find(f.mStatusView, "去关注").getParent()).getVisibility());
        assertEquals(View.GONE, f.mRefreshLayout.getVisibility());

        // Sets user 1, follows account 201 through a synchronous Retrofit execute, then posts
        // REFRESH_USER so the fragment reloads for the new login.
        SpUtils.put("userId", "1");
        RetrofitApi.getService(HanShanApi.class).focusMatrix("201", "1").execute();
        LiveEventBus.get("REFRESH_USER").post(true);
        RecyclerView rv = f.mRvData;
        List<HomeNewsEntity> data = ((BaseQuickAdapter<HomeNewsEntity, ?>) rv.getAdapter()).getData();
        TestServer.idleUntil(() -> data.size() == 4);
        // Four items: a type 8 row holding the followed account, then that account's news.
        assertEquals("[8, 4, 7, 5]", types(data));
        lay(rv);
        ((View) find(row(rv, 0), "含山发布").getParent()).performClick();
        assertEquals("201", next(MatrixDetailsActivity.class).getStringExtra("id"));
        row(rv, 2).performClick();
        Intent article = next(NewsDetailsActivity3.class);
        // Articles opened from the following feed carry isMatrixFocus; the false default makes a
        // missing extra fail.
        assertTrue(article.getBooleanExtra("isMatrixFocus", false));
        assertEquals("4", ((NewsBean) article.getSerializableExtra("newsBean")).getId());
    }

    @Test
    public void columnsOpenWhatTheirMarkerSaysAndACommunityAdSwitchesTab() {
        ChildNewsFragment f = feed();
        View columns = row(f.mRvData, 1);
        TouchHorizontalPageGridView grid = columns.findViewById(R.id.page_grid_view);
        // six columns, five a page: two pages and their dots
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, columns.findViewById(R.id.indicator).getVisibility());

        ((View) find(grid, "含山发布").getParent()).performClick();
        Intent web = next(WebviewActivity2.class);
        assertEquals("http://app.tvstation.example/web/fabu.html", web.getStringExtra("url"));
        assertFalse(web.getBooleanExtra("isCanShare", true));
        ((View) find(grid, "电视频道").getParent()).performClick();
        assertEquals("电视频道", next(TvLiveActivity.class).getStringExtra("title"));
        ((View) find(grid, "乡村振兴").getParent()).performClick();
        Intent list = next(CommonListActivity.class);
        assertEquals(API + "id=column&cate=xczx", list.getStringExtra("url"));
        assertEquals("no", list.getStringExtra("ishow"));
        // the radio opens only once both audio permissions are granted
        ((View) find(grid, "广播频率").getParent()).performClick();
        // The first intent queued is the permission request; the radio intent follows only once
        // both results come back granted.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(act).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest ask = shadowOf(act).getLastRequestedPermission();
        // The host is a plain FragmentActivity, so the result is handed directly to
        // PermissionsUtil.handleResult.
        PermissionsUtil.handleResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("http://app.tvstation.example/live/fm.mp3", next(Activity_radio.class).getStringExtra("url"));

        List<Object> tabs = new ArrayList<>();
        LiveEventBus.get("switch_tab").observeForever(tabs::add);
        LiveEventBus.get("life_switch_tab").observeForever(tabs::add);
        // Row 3 holds banner_ad2, whose child 0 is the ad pager; clicking its first page is the
        // community ad.
        ViewPager ads = (ViewPager) ((ViewGroup) row(f.mRvData, 3).findViewById(R.id.banner_ad2)).getChildAt(0);
        ads.getChildAt(0).performClick();
        // 1100 ms covers the delayed posts from the click; both buses must fire, switch_tab with 4
        // before life_switch_tab with paike.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("[4, paike]", tabs.toString());
    }

    /** One grid loader fetching two column icons at once: each lands in its own view */
    @Test
    public void oneImageLoaderFillsEachOfItsViews() {
        ImageLoader loader = new ImageLoader();
        ImageView first = new ImageView(act), second = new ImageView(act);
        // The second request starts before the first can complete, so the two loads overlap inside
        // the same loader.
        loader.LoadImageByAsyncTask(first, "http://app.tvstation.example/upload/c1.jpg");
        loader.LoadImageByAsyncTask(second, "http://app.tvstation.example/upload/c2.jpg");
        TestServer.idleUntil(() -> first.getDrawable() != null && second.getDrawable() != null);
    }
}
