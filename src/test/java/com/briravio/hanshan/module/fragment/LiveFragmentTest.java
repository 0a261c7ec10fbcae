/*
 * Robolectric tests for LiveFragment's list of live events, hosted in a bare FragmentActivity
 * after TestServer is reset. The private pageSize field is set by reflection before the fragment
 * is added, so the three events span several pages and the list's load-more paging is exercised.
 * row() scrolls to a position and lays it out before reading its holder. tap() clicks a row and
 * checks that the next started activity is WebviewActivity2.
 */
package com.briravio.hanshan.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briravio.hanshan.R;
import com.briravio.hanshan.TestServer;
import com.briravio.hanshan.module.activity.WebviewActivity2;
import com.briravio.hanshan.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {
    private FragmentActivity host;
    private LiveFragment f;

    private View row(int i) {
        // Scrolling and then idling makes the RecyclerView lay out and bind the row; without it
        // the holder of an off-screen row is null.
        f.mRvData.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        return f.mRvData.findViewHolderForAdapterPosition(i).itemView;
    }

    private String text(int i, int id) {
        return ((TextView) row(i).findViewById(id)).getText().toString();
    }

    private Intent tap(int i) {
        row(i).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(WebviewActivity2.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void listsLiveEventsByPagesWithTheirLabelAndOpensTheLiveAddressElseThePage() {
        TestServer.reset();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        f = new LiveFragment();
        // Set before the fragment is added, so it already applies to the first page request.
        ReflectionHelpers.setField(f, "pageSize", 2); // 3 个直播分两页
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // 第一页的末行一露出就加载第二页，接在后面
        TestServer.idleUntil(() -> f.mRvData.getAdapter().getItemCount() == 3);

        // 未到开播时间：预告；已开播：正在直播；zbstatus "1"：回顾
        assertEquals("直播预告", text(0, R.id.tv_item_wzb4));
        assertEquals("含山县第十届运动会开幕式", text(0, R.id.tv_item_wzb1));
        assertEquals("含山县体育馆", text(0, R.id.tv_item_wzb5));
        // The expected text is built with the same DateUtils call, so the test checks which
        // timestamp is shown without restating its format.
        assertEquals(DateUtils.timeStampDate_point("2000000000"), text(0, R.id.tv_item_wzb2));
        assertEquals("正在直播", text(1, R.id.tv_item_wzb4));
        assertEquals("直播回顾", text(2, R.id.tv_item_wzb4));
        assertEquals("含山县", text(2, R.id.tv_item_wzb5));
        assertEquals(DateUtils.timeStampDate_point("1717000000") + "直播已结束", text(2, R.id.tv_item_wzb2));

        // The upcoming event opens its live address with title and image extras, while the replay
        // in row 2 opens its page URL instead.
        Intent live = tap(0);
        assertEquals("http://app.tvstation.example/web/live43.html", live.getStringExtra("url"));
        assertEquals("含山县第十届运动会开幕式", live.getStringExtra("title"));
        assertEquals("http://app.tvstation.example/upload/z1.jpg", live.getStringExtra("img"));
        assertEquals("http://app.tvstation.example/news/45.html", tap(2).getStringExtra("url"));
    }

    /** One event a page, shown to its end past the last page, then refreshed: the first page's end loads page 2 again */
    @Test
    public void aRefreshedListPagesAgainAtItsEnd() {
        TestServer.reset();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        f = new LiveFragment();
        ReflectionHelpers.setField(f, "pageSize", 1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        TestServer.idleUntil(() -> f.mRvData.getAdapter().getItemCount() == 3);
        // Measuring and laying out a 9000px-tall list binds every row and the load-more footer at
        // once, so each loaded page asks for the next until none is left; page then reads 4 after
        // three one-event pages.
        f.mRvData.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        f.mRvData.layout(0, 0, 720, 9000);
        assertEquals(4, (int) ReflectionHelpers.getField(f, "page"));
        // refresh() must put the list back on its first page and let that page's end load again,
        // so the wait needs page to climb past 1 a second time.
        f.refresh();
        TestServer.idleUntil(() -> (int) ReflectionHelpers.getField(f, "page") > 1);
    }
}
