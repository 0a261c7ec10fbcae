/*
 * Opens the tab screens, whose category request fills a ViewPager: the pager's adapter stays null
 * until the categories arrive, so each test waits on it first. Each page's fragment is then found
 * through the "android:switcher:<pager id>:<position>" tag that a FragmentPagerAdapter gives its
 * pages, and its list is checked with ColumnListsTest's helpers.
 */
package com.briravio.hanshan.module.activity;

import static com.briravio.hanshan.module.activity.ColumnListsTest.API;
import static com.briravio.hanshan.module.activity.ColumnListsTest.open;
import static com.briravio.hanshan.module.activity.ColumnListsTest.row;
import static com.briravio.hanshan.module.activity.ColumnListsTest.rows;
import static com.briravio.hanshan.module.activity.ColumnListsTest.tap;
import static org.junit.Assert.assertEquals;

import com.briravio.hanshan.R;
import com.briravio.hanshan.TestServer;
import com.briravio.hanshan.module.entity.Circle;
import com.briravio.hanshan.module.fragment.Fragment_02;
import com.briravio.hanshan.module.fragment.LifeCircleFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older tab screens: categories from their "url" as tabs, one list each. */
@RunWith(RobolectricTestRunner.class)
public class ColumnTabsTest {

    @Before
    public void setUp() {
        // Runs before every test so that the category and list answers start from TestServer's
        // reset state.
        TestServer.reset();
    }

    @Test
    public void yltxShowsNewsCategoriesAsTabsEachItsList() {
        YLTXActivity a = open(YLTXActivity.class, API + "c=data&data=newsc");
        TestServer.idleUntil(() -> a.mViewPager.getAdapter() != null);
        // Two categories give two pages. Index 1's title shows that titles follow the category
        // order.
        assertEquals(2, a.mViewPager.getAdapter().getCount());
        assertEquals("本地", a.mViewPager.getAdapter().getPageTitle(1));
        Fragment_02 f = (Fragment_02) a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_yltx + ":0");
        // 快讯: its banner, then its two news
        rows(f.mRvData, 3);
        // Three rows are one banner at position 0, with view type 0, followed by two news items,
        // so the first news item sits at adapter position 1 and the second at 2.
        assertEquals(0, f.mRvData.getAdapter().getItemViewType(0));
        assertEquals("快讯：全县秋粮收购工作启动", ColumnListsTest.text(row(f.mRvData, 2), R.id.tv_item_common1));
        assertEquals("http://app.tvstation.example/news/31.html",
                tap(a, f.mRvData, 2, WebviewActivity2.class).getStringExtra("url"));
    }

    @Test
    public void sqShowsCommunityCategoriesAsTabsEachItsPosts() {
        SQActivity a = open(SQActivity.class, API + "c=data&data=shequfenlei");
        TestServer.idleUntil(() -> a.mViewPager.getAdapter() != null);
        assertEquals(2, a.mViewPager.getAdapter().getCount());
        assertEquals("生活圈", a.mViewPager.getAdapter().getPageTitle(1));
        // Only page 0's fragment is loaded at first. Page 1's fragment is looked up after
        // setCurrentItem, when its list is requested.
        rows(page(a, 0).mRvData, 3);
        // the second tab loads when chosen
        a.mViewPager.setCurrentItem(1);
        LifeCircleFragment f = page(a, 1);
        rows(f.mRvData, 1);
        // Reads the adapter's data directly and casts the first item to Circle.TRslist to check
        // the post's title without depending on the row layout.
        assertEquals("周末去哪儿玩？", ((Circle.TRslist) ((BaseQuickAdapter<?, ?>) f.mRvData.getAdapter()).getData().get(0)).getTitle());
    }

    /**
     * Returns null when the pager has not yet created the fragment at that position; the cast lets
     * null through.
     */
    private static LifeCircleFragment page(SQActivity a, int i) {
        return (LifeCircleFragment) a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_sq + ":" + i);
    }
}
