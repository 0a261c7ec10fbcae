/*
 * Drives SearchActivity through its search field under Robolectric. search types keywords into
 * et_search and fires the IME search action. count reads the row total from the SearchFragment
 * that the activity hosts in fl_search. The first test clicks result rows and checks that they
 * open the news detail, video and web screens with the right extras, then checks that loadMore
 * grows the list past its first page. The second test checks that a blank query clears earlier
 * results and brings back the empty-data text.
 */
package com.briravio.hanshan.module.activity;

import static com.briravio.hanshan.module.TestViews.await;
import static com.briravio.hanshan.module.TestViews.member;
import static com.briravio.hanshan.module.TestViews.row;
import static com.briravio.hanshan.module.TestViews.started;
import static com.briravio.hanshan.module.TestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.briravio.hanshan.R;
import com.briravio.hanshan.TestServer;
import com.briravio.hanshan.module.entity.NewsBean;
import com.briravio.hanshan.module.fragment.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * The text is set before the IME_ACTION_SEARCH editor action fires, so the action sees the new
     * keywords rather than the previous ones.
     */
    private static void search(SearchActivity a, String keywords) {
        EditText field = a.findViewById(R.id.et_search);
        field.setText(keywords);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static int count(SearchActivity a) {
        // Looks the results fragment up on every call instead of caching it, so it always reads
        // the current adapter; the cast throws ClassCastException if fl_search holds another
        // fragment type.
        return ((SearchFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_search)).mRvData.getAdapter().getItemCount();
    }

    @Test
    public void aKeywordListsPagedResultsThatOpenTheirPages() {
        member(false);
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(a, "含山");
        // Only the first title is awaited; the later rows are looked up with text, so they must
        // have arrived in the same page of results.
        row(await(a, "含山县政府召开常务会议")).performClick();
        assertEquals("4", ((NewsBean) started(NewsDetailsActivity3.class).getSerializableExtra("newsBean")).getId());
        row(text(a, "含山县春季招聘会现场直击")).performClick();
        started(PlayVideoActivity.class);
        row(text(a, "含山县人民政府网站")).performClick();
        assertEquals("http://app.tvstation.example/web/zhengfu.html", started(WebviewActivity2.class).getStringExtra("url"));

        // The first page holds 15 rows, so the wait below passes only once loadMore has added rows
        // beyond it.
        assertEquals(15, count(a));
        SearchFragment results = (SearchFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_search);
        results.loadMore();
        TestServer.idleUntil(() -> count(a) > 15);
    }

    @Test
    public void anEmptyKeywordSearchesNothing() {
        member(false);
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertNotNull(text(a, "暂无数据"));
        search(a, "公安");
        await(a, "含山公安：反诈宣传进社区");
        // Two spaces must count as empty: the row count drops to zero and the earlier result
        // disappears instead of staying from the previous search.
        search(a, "  ");
        assertEquals(0, count(a));
        assertNotNull(text(a, "暂无数据"));
        assertNull(text(a, "含山公安：反诈宣传进社区"));
    }
}
