/*
 * Helpers that put the app into a known login state, host screens under Robolectric, and find or
 * drive their views the way a user would. Text lookups lay the window out at a fixed 720x1280 size
 * first, so lists have created their rows before the tree is searched. Waits and swipes both loop
 * through TestServer.idleUntil, which idles the main looper between tries and fails after its
 * limit. member should run before a screen is built, because it resets the server and the app's
 * stored user.
 */
package com.briravio.hanshan.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briravio.hanshan.TestServer;
import com.briravio.hanshan.app.APP;
import com.briravio.hanshan.module.entity.UserInfo;
import com.briravio.hanshan.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Screens of the matrix, services and search under test: hosting, finding rows by text, the member. */
public class TestViews {

    /** The seeded member (user_id 1) as LoginActivity leaves it; else logged out. */
    public static void member(boolean in) {
        // The server reset also clears static broadcast and click state. After it, both stores of
        // the login, the userId preference and APP's user info, are cleared, so a logged-out call
        // leaves nothing behind from an earlier test.
        TestServer.reset();
        SpUtils.remove("userId");
        APP.getInstance().cleanUserInfo();
        if (in) {
            // Only user_id is set; every other UserInfo field is left unset.
            UserInfo user = new UserInfo();
            user.setUser_id("1");
            APP.getInstance().saveUserInfo(user);
            // Written to both places, mirroring the two stores cleared above.
            SpUtils.put("userId", "1");
        }
    }

    /**
     * setup takes the bare FragmentActivity through create, start and resume, and the fragment is
     * added to its content view. commitNow runs the transaction synchronously, so the fragment's
     * view exists when this returns.
     */
    public static <F extends Fragment> F host(F fragment) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Lays the window out at a phone's size, then the first shown TextView reading text, or null. */
    public static TextView text(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        // EXACTLY specs force a 720x1280 pixel size whatever the Robolectric display is, so lists
        // lay out and bind their rows before the search.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return find(root, text);
    }

    /**
     * Searches depth-first in child order, so when several views match, the earliest in the tree
     * wins. isShown skips a view that is hidden itself or sits under a hidden parent.
     */
    private static TextView find(View v, String text) {
        // Text is compared exactly after toString, so extra spaces or different wording prevent a
        // match.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Waits for text to show, then returns it. */
    public static TextView await(Activity a, String text) {
        // Each try lays the window out again, so rows bound after an answer arrives can be found.
        // The search runs once more afterwards because the lambda cannot hand back the view.
        TestServer.idleUntil(() -> text(a, text) != null);
        return text(a, text);
    }

    /** The list row holding v. */
    public static View row(View v) {
        // Climbs parents until the next one is a RecyclerView, so v ends as the item view the
        // adapter bound. v must sit inside a RecyclerView; otherwise the climb runs past the root
        // and ends in an exception.
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The activity the app started last, checked to be cls. */
    public static Intent started(Class<?> cls) {
        // getNextStartedActivity consumes the intent, so each call checks a different launch.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // When nothing was started, null is compared with the class name, so the assertion fails
        // with a message instead of a NullPointerException.
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** Swipes v up a long way, again and again, letting answers and the list's animations run, until cond holds. */
    public static void pullUpUntil(View v, BooleanSupplier cond) {
        TestServer.idleUntil(() -> {
            // Each round presses, moves, lifts and then idles before checking cond.
            long t = drag(v, -100);
            // Lifts at the point the last move reached, the middle minus 20 × 100 = 2000 px, 400
            // ms after the press.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f - 2000, 0));
            // One second of looper time lets the refresh layout's load-more animation and any
            // answer callbacks finish before the condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return cond.getAsBoolean();
        });
    }

    /** Puts a finger on v's middle and moves it by dy twenty times, leaving it down; returns the time it went down. */
    public static long drag(View v, int dy) {
        // Every event uses this down time, as one gesture requires. Move times step by 16 ms,
        // about one frame each, so the last move is at t + 320.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            // Move i sits i × dy from the middle. With dy = -100, the last move is 2000 px above
            // it.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i, 0));
        }
        return t;
    }
}
