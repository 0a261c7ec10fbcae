/*
 * One Robolectric test opens the column news list through NewsActivity.actionStar and pages it
 * from 15 to 18 rows against TestServer. It checks the view type of each kind of row and that
 * tapping a row opens the right screen with the right extra.
 */
package com.briravio.hanshan.module.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.briravio.hanshan.TestServer;
import com.briravio.hanshan.module.entity.NewsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    private NewsActivity a;

    /**
     * Scrolls to row i and idles the main looper so RecyclerView binds a holder for it; without
     * that, findViewHolderForAdapterPosition can return null. It then clicks the row, checks the
     * class of the next started activity and returns its intent for extra checks.
     */
    private Intent tap(int i, Class<?> opens) {
        RecyclerView rv = a.mRvData;
        rv.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(opens.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void listsTheColumnsNewsByPagesAndARowOpensItsVideoArticleOrPage() {
        TestServer.reset();
        // A bare Activity calls actionStar so the test can take the exact intent it starts and
        // launch NewsActivity with it.
        Activity tv = Robolectric.buildActivity(Activity.class).setup().get();
        NewsActivity.actionStar(tv, "推荐", "http://app.tvstation.example/apps/index.php?id=column&cate=tuijian");
        a = Robolectric.buildActivity(NewsActivity.class, shadowOf(tv).getNextStartedActivity()).setup().get();
        RecyclerView.Adapter<?> adapter = a.mRvData.getAdapter();
        // The first page is 15 rows. loadMore adds a second page of 3, for 18.
        TestServer.idleUntil(() -> adapter.getItemCount() == 15);
        assertEquals("推荐", a.mTvTitle.getText().toString());
        a.loadMore();
        TestServer.idleUntil(() -> adapter.getItemCount() == 18);

        // 视频、有缩略图、多图、无图
        assertEquals(4, adapter.getItemViewType(0));
        assertEquals(5, adapter.getItemViewType(1));
        assertEquals(6, adapter.getItemViewType(2));
        assertEquals(7, adapter.getItemViewType(3));
        // Row 0 opens PlayVideoActivity with the NewsBean under intent_param, and row 1 opens
        // NewsDetailsActivity3 with it under newsBean. Row 5 opens WebviewActivity2 with the page
        // URL.
        assertEquals("1", ((NewsBean) tap(0, PlayVideoActivity.class).getSerializableExtra("intent_param")).getId());
        assertEquals("2", ((NewsBean) tap(1, NewsDetailsActivity3.class).getSerializableExtra("newsBean")).getId());
        assertEquals("http://app.tvstation.example/web/zhengfu.html", tap(5, WebviewActivity2.class).getStringExtra("url"));
    }
}
