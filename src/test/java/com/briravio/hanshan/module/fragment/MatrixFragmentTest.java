/*
 * Robolectric tests for MatrixFragment's account tiles and entries. TestViews helpers host the
 * fragment, set the login state with member(), find views by their text with await() and text(),
 * and read started intents with started(). The first test follows an account on the tab, finds it
 * in MatrixFocusedActivity and opens its MatrixDetailsActivity. It then unfollows there and checks
 * that the tab and the follows list both show the change. The second test checks what each entry
 * does while logged out.
 */
package com.briravio.hanshan.module.fragment;

import static com.briravio.hanshan.module.TestViews.await;
import static com.briravio.hanshan.module.TestViews.host;
import static com.briravio.hanshan.module.TestViews.member;
import static com.briravio.hanshan.module.TestViews.started;
import static com.briravio.hanshan.module.TestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briravio.hanshan.R;
import com.briravio.hanshan.TestServer;
import com.briravio.hanshan.module.activity.LoginActivity;
import com.briravio.hanshan.module.activity.MatrixDetailsActivity;
import com.briravio.hanshan.module.activity.MatrixFocusedActivity;
import com.briravio.hanshan.module.activity.WebviewActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MatrixFragmentTest {

    /** The follow button on the account's tile. */
    private static TextView focusOf(Activity a, String account) {
        // The tile is taken to be the parent of the account's name view, so the name and tv_focus
        // must stay siblings in the tile layout.
        return ((View) await(a, account).getParent()).findViewById(R.id.tv_focus);
    }

    private static void waitLabel(Activity a, String account, String label) {
        // focusOf is called again on every check, so a rebound tile is read fresh.
        TestServer.idleUntil(() -> label.equals(focusOf(a, account).getText().toString()));
    }

    @Test
    public void aFollowShowsInMyFollowsAndOnReopening() {
        member(true);
        Activity a = host(new MatrixFragment()).requireActivity();
        // Waiting for this heading means the accounts have loaded before any tile is clicked.
        await(a, "乡镇矩阵");
        focusOf(a, "含山公安").performClick();
        waitLabel(a, "含山公安", "已关注");
        // Only the clicked account changes; its neighbour still reads 关注.
        assertEquals("关注", focusOf(a, "含山发布").getText().toString());

        a.findViewById(R.id.rl_media_matrix).performClick();
        // The activity is built from the intent the tab started, so it receives whatever extras
        // the tab passed.
        MatrixFocusedActivity mine = Robolectric.buildActivity(MatrixFocusedActivity.class,
                started(MatrixFocusedActivity.class)).setup().get();
        ((View) await(mine, "含山公安").getParent()).performClick();
        // Only followed accounts are listed.
        assertNull(text(mine, "含山发布"));

        Intent intent = started(MatrixDetailsActivity.class);
        assertEquals("202", intent.getStringExtra("id"));
        MatrixDetailsActivity page = Robolectric.buildActivity(MatrixDetailsActivity.class, intent).setup().get();
        TextView follow = page.findViewById(R.id.load_btn_focus);
        TestServer.idleUntil(() -> "已关注".equals(follow.getText().toString()));

        // unfollowed there: the matrix tab and my follows hear of it
        follow.performClick();
        TestServer.idleUntil(() -> "关注".equals(follow.getText().toString()));
        waitLabel(a, "含山公安", "关注");
        await(mine, "暂无数据");
    }

    @Test
    public void loggedOutFollowsAskForLoginAndTheOtherEntriesOpen() {
        member(false);
        Activity a = host(new MatrixFragment()).requireActivity();
        focusOf(a, "含山发布").performClick();
        started(LoginActivity.class);

        a.findViewById(R.id.rl_media_matrix).performClick();
        // Logged out, the follows entry shows an alert and starts no activity.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        a.findViewById(R.id.rl_apply_for_in).performClick();
        Intent apply = started(WebviewActivity2.class);
        assertEquals("申请入驻", apply.getStringExtra("title"));
        assertEquals("http://app.media.example/index.php?id=wxsubmit", apply.getStringExtra("url"));

        ((View) text(a, "环峰镇").getParent()).performClick();
        Intent account = started(MatrixDetailsActivity.class);
        assertEquals("203", account.getStringExtra("id"));
        assertEquals("http://app.tvstation.example/apps/index.php?c=matrix&f=info&id=203", account.getStringExtra("url"));
    }
}
