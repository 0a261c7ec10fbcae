/*
 * Hosts Fragment_02 in a bare FragmentActivity with the identifier tuijian and checks its list.
 * The rows helper waits for mRvData to reach a given count: 16 for the first page, then 19 after
 * loadMore. Row 0 must have view type 0, with the banner heading the list.
 */
package com.briravio.hanshan.module.fragment;

import static com.briravio.hanshan.module.activity.ColumnListsTest.rows;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.briravio.hanshan.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Fragment02Test {

    /** The category its caller names, its banner first, and load-more reaching page 2. */
    @Test
    public void pagesItsCategoryUnderItsBanner() {
        TestServer.reset();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle b = new Bundle();
        b.putString("identifier", "tuijian");
        Fragment_02 f = (Fragment_02) Fragment_02.getInstance(b);
        // commitNow attaches the fragment synchronously, so its views exist before rows is called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        rows(f.mRvData, 16);
        assertEquals(0, f.mRvData.getAdapter().getItemViewType(0));
        f.loadMore();
        rows(f.mRvData, 19);
    }
}
