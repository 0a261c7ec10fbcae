/*
 * Drives CommonListActivity through paging: the first page holds 15 items and the next adds 3, for
 * 18. Paging is triggered either by calling loadMore directly or by laying the list out far enough
 * that its end comes into view. The local row helper measures and lays out again on every call, at
 * 720×9000, so items appended since the last call get holders and positions up to 17 fit. The
 * second test shows that refresh() resets both the items and the end-of-list state, so the same
 * end loads page 2 again.
 */
package com.briravio.hanshan.module.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briravio.hanshan.R;
import com.briravio.hanshan.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A column's list, opened by its Intent ("title", "url", "ishow") as the home columns do. */
@RunWith(RobolectricTestRunner.class)
public class CommonListActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
    }

    /**
     * Lays out again before every lookup; a holder found before new items arrived would not cover
     * them. The 9000 px height keeps all 18 rows in one layout.
     */
    private static View row(CommonListActivity a, int pos) {
        a.mRvData.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        a.mRvData.layout(0, 0, 720, 9000);
        return a.mRvData.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheColumnPagedAndOpensVideoOrPage() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CommonListActivity.class).putExtra("title", "推荐")
                .putExtra("url", "http://app.tvstation.example/apps/index.php?id=column&cate=tuijian").putExtra("ishow", "no");
        CommonListActivity a = Robolectric.buildActivity(CommonListActivity.class, i).setup().get();
        // Uses getItemCount, not the data list, so this count is whatever the adapter reports,
        // footer included if it adds one.
        TestServer.idleUntil(() -> a.mRvData.getAdapter().getItemCount() == 15);
        assertEquals("推荐", a.mTvTitle.getText().toString());
        View r = row(a, 1);
        assertEquals("昭关镇：油菜花开引客来", text(r, R.id.tv_item_common1));
        assertEquals("含山融媒", text(r, R.id.tv_item_common3));
        // "ishow" hides the reads
        assertEquals(View.INVISIBLE, r.findViewById(R.id.tv_item_common2).getVisibility());

        // Row 0 carries a video, so it opens VideoPlayActivity with the "video" extra. Row 1 has
        // none and opens its page.
        row(a, 0).performClick();
        Intent video = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://app.tvstation.example/upload/v1.mp4", video.getStringExtra("video"));
        // r is still row 1's view from the layout above; clicking it again needs no new lookup.
        r.performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewActivity2.class.getName(), page.getComponent().getClassName());
        assertEquals("http://app.tvstation.example/news/2.html", page.getStringExtra("url"));

        // the next page is appended and lays out
        a.loadMore();
        TestServer.idleUntil(() -> a.mRvData.getAdapter().getItemCount() == 18);
        assertEquals("含山县志愿服务月启动", text(row(a, 17), R.id.tv_item_common1));
    }

    /** Scrolled to its end past the last page, then refreshed: the first page's end loads page 2 again */
    @Test
    public void aRefreshedColumnPagesAgainAtItsEnd() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CommonListActivity.class).putExtra("title", "推荐")
                .putExtra("url", "http://app.tvstation.example/apps/index.php?id=column&cate=tuijian");
        CommonListActivity a = Robolectric.buildActivity(CommonListActivity.class, i).setup().get();
        TestServer.idleUntil(() -> a.mRvData.getAdapter().getItemCount() == 15);
        // Laying out through position 14 brings the list's end into view, which by itself asks for
        // page 2.
        row(a, 14);
        TestServer.idleUntil(() -> a.mRvData.getAdapter().getItemCount() == 18);
        // Laying out through 17 reaches the end after the last page; the list must not ask for
        // anything more there.
        row(a, 17);
        a.refresh();
        TestServer.idleUntil(() -> a.mRvData.getAdapter().getItemCount() == 15);
        // After refresh the list is back to 15, and reaching its end loads page 2 again, so
        // refresh reset the last-page state as well as the items.
        row(a, 14);
        TestServer.idleUntil(() -> a.mRvData.getAdapter().getItemCount() == 18);
    }
}
