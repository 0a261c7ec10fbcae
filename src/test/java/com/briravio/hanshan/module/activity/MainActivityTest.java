/*
 * Exercises the launcher: the privacy dialog, the bottom tabs, the avatar and top buttons, the
 * permission request, outside links and the back key. launch() builds the activity, runs the main
 * looper until idle, then clears the started-activity queue, so later checks see only what the
 * test itself starts. Tabs are read through shown(), which finds the one unhidden fragment in
 * fragment_content, and assertTab also requires that exactly the matching bottom icon is selected.
 * setUp turns show_ysxy off, so no privacy dialog appears unless a test turns it on.
 */
package com.briravio.hanshan.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briravio.hanshan.R;
import com.briravio.hanshan.TestServer;
import com.briravio.hanshan.module.TestViews;
import com.briravio.hanshan.module.entity.OutLinkTask;
import com.briravio.hanshan.module.entity.UserInfo;
import com.briravio.hanshan.module.fragment.Fragment_04;
import com.briravio.hanshan.module.fragment.HomeFragment;
import com.briravio.hanshan.module.fragment.LifeFragment;
import com.briravio.hanshan.module.fragment.LiveFragment;
import com.briravio.hanshan.module.fragment.MatrixFragment;
import com.briravio.hanshan.module.fragment.WebViewFragment;
import com.briravio.hanshan.app.APP;
import com.briravio.hanshan.utils.SpUtils;
import com.briravio.hanshan.common.Constant;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.LiveEventBusCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The launcher under the app's Application, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Parallel arrays indexed by tab position: TABS[i] is the fragment class that tapping
     * TAB_IDS[i] must show, and ICON_IDS[i] must then be the only icon selected.
     */
    private static final Class<?>[] TABS = {HomeFragment.class, LiveFragment.class, MatrixFragment.class, Fragment_04.class, LifeFragment.class};
    private static final int[] TAB_IDS = {R.id.ll_01, R.id.ll_02, R.id.ll_03, R.id.ll_04, R.id.ll_05};
    private static final int[] ICON_IDS = {R.id.iv_01, R.id.iv_02, R.id.iv_03, R.id.iv_04, R.id.iv_05};

    @Before
    public void setUp() {
        // show_ysxy is false here, so launches skip the privacy dialog; only the privacy test sets
        // it to true.
        TestViews.member(false);
        SpUtils.put("show_ysxy", false);
    }

    private MainActivity launch() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work that startup posts to the main looper before the test inspects views.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(a.getApplication()).clearNextStartedActivities();
        return a;
    }

    private static Fragment shown(MainActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Tabs are switched by hiding and showing fragments in fragment_content, so the
            // unhidden one is the current tab. Returns null if every fragment is hidden.
            if (f.getId() == R.id.fragment_content && !f.isHidden()) return f;
        }
        return null;
    }

    private static void assertTab(MainActivity a, int index) {
        // isInstance(null) is false, so the check fails when no fragment is shown.
        assertTrue(TABS[index].isInstance(shown(a)));
        for (int i = 0; i < 5; i++) {
            assertEquals(i == index, a.findViewById(ICON_IDS[i]).isSelected());
        }
    }

    private static void touch(MainActivity a, int index) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN at (0,0) is sent, with no ACTION_UP, so the tab must switch when the
        // touch goes down.
        a.findViewById(TAB_IDS[index]).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void privacyChoiceIsKeptAndItsLinkOpensThePolicy() {
        SpUtils.put("show_ysxy", true);
        MainActivity a = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView link = dialog.findViewById(R.id.tv_click);
        Spanned text = (Spanned) link.getText();
        // The first clickable span in the dialog's text is the policy link, and clicking it starts
        // the web page for the policy.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
        assertEquals("http://app.newsapp.example/ys.html", TestViews.started(WebviewActivity2.class).getStringExtra("url"));
        // Agreeing keeps the activity open and stores show_ysxy as false, so the dialog is not
        // shown on later launches.
        dialog.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        assertFalse(SpUtils.getBoolean("show_ysxy", true));

        // The flag is set to true again so that the cancel path can be tested.
        // ShadowDialog.reset() makes getLatestDialog return the new launch's dialog.
        SpUtils.put("show_ysxy", true);
        ShadowDialog.reset();
        MainActivity b = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Cancel finishes the activity but leaves the flag true, so the third launch shows the
        // dialog again.
        assertTrue(b.isFinishing());
        ShadowDialog.reset();
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tabsSwitchByTouchAndByPostAndKeepTheirFragments() {
        MainActivity a = launch();
        assertTab(a, 0);
        View homeView = shown(a).getView();
        for (int i = 1; i < 5; i++) {
            touch(a, i);
            assertTab(a, i);
        }
        touch(a, 0);
        assertTab(a, 0);
        // The same view object shows that returning to tab 0 reuses the first HomeFragment rather
        // than rebuilding it.
        assertSame(homeView, shown(a).getView());

        // Posting 3 on SWITCH_TAB selects the same tab as touching ll_04, which is Fragment_04.
        LiveEventBus.get(MainActivity.SWITCH_TAB, Integer.class).post(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTab(a, 3);
        // an index out of range keeps the shown fragment and highlights nothing
        LiveEventBus.get(MainActivity.SWITCH_TAB, Integer.class).post(7);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(a) instanceof Fragment_04);
        for (int id : ICON_IDS) assertFalse(a.findViewById(id).isSelected());
    }

    @Test
    public void avatarFollowsTheUserAndTopButtonsOpenSearchAndPersonal() {
        MainActivity a = launch();
        View avatar = a.findViewById(R.id.civ_avatar);
        // Before a user is saved, the avatar is drawn from the img_user resource.
        assertEquals(R.mipmap.img_user, shadowOf(((android.widget.ImageView) avatar).getDrawable()).getCreatedFromResId());
        UserInfo user = new UserInfo();
        user.setUser_id("1");
        user.setAvatar("http://app.tvstation.example/upload/avatar/1.png");
        APP.getInstance().saveUserInfo(user);
        LiveEventBus.get("REFRESH_USER", Boolean.class).post(true);
        // Saving the user alone is not enough; the REFRESH_USER post makes the activity load the
        // avatar url, and the wait ends once the drawable no longer comes from img_user.
        TestServer.idleUntil(() -> ((android.widget.ImageView) avatar).getDrawable() != null
                && shadowOf(((android.widget.ImageView) avatar).getDrawable()).getCreatedFromResId() != R.mipmap.img_user);

        a.findViewById(R.id.ll_left).performClick();
        TestViews.started(SearchActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.ll_user).performClick();
        TestViews.started(PersonalActivity.class);
    }

    @Test
    public void asksForStorageAndLocationAndExplainsADenial() {
        MainActivity a = launch();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // The request code and the four permissions are fixed by the activity and checked as they
        // are.
        assertEquals(1861, request.requestCode);
        assertEquals(4, request.requestedPermissions.length);
        // Only the second answer is denied, and that one permission leads to a dialog whose
        // message mentions write storage.
        int[] answers = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        a.onRequestPermissionsResult(1861, request.requestedPermissions, answers);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("写入存储"));
        // The positive button opens this app's details screen in system settings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(a.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void outLinkOpensItsArticleAndBackStepsInWebThenExitsOnSecondPress() {
        OutLinkTask task = new OutLinkTask();
        task.setAction("article");
        task.setId("12");
        // The task is posted before the activity exists, yet the article still opens during setup.
        LiveEventBus.get("out_link_for", OutLinkTask.class).post(task);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The article url is built from the task's id, here 12.
        assertEquals("http://newsapp.example/apps/index.php?&id=12", TestViews.started(WebviewActivity2.class).getStringExtra("url"));

        HomeFragment home = (HomeFragment) shown(a);
        ViewPager pager = home.getView().findViewById(R.id.view_pager);
        TestServer.idleUntil(() -> pager.getAdapter() != null);
        // Page 3 of the home pager is a WebViewFragment. instantiateItem returns the fragment the
        // pager already made for that position.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        WebViewFragment web = (WebViewFragment) pager.getAdapter().instantiateItem(pager, 3);
        com.tencent.smtt.sdk.WebView x5 = web.getView().findViewById(R.id.web_view);
        // The X5 view's first child is a platform WebView, whose shadow is given two history
        // entries.
        WebView page = (WebView) x5.getChildAt(0);
        shadowOf(page).pushEntryToHistory("http://app.tvstation.example/web/weibo.html");
        shadowOf(page).pushEntryToHistory("http://app.tvstation.example/web/weibo2.html");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With history left, the first back press goes back one page and shows no toast.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("http://app.tvstation.example/web/weibo.html", x5.getUrl());
        assertNull(ShadowToast.getLatestToast());
        // With no history left, the second press only shows the exit toast; the third finishes the
        // activity.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        ShadowLooper.idleMainLooper();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
    }

    private static Intent link(String query) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("hanshan://open?" + query)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    /** The urls of the web pages started since the last call. */
    private static List<String> webPages() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> urls = new ArrayList<>();
        // Drains the started-activity queue and keeps only WebviewActivity2 urls. Inserting at 0
        // reverses the order in which the queue hands them out, and Intents without a component
        // are skipped.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && WebviewActivity2.class.getName().equals(i.getComponent().getClassName())) {
                urls.add(0, i.getStringExtra("url"));
            }
        }
        return urls;
    }

    /** A link from outside starts MainActivity, whose article opens once; a link while running opens too, another action nothing. */
    @Test
    public void linkFromOutsideOpensItsArticleOnce() {
        // As in a new process: earlier tests' MainActivity instances, never destroyed, still observe the task.
        ((java.util.Map<?, ?>) ReflectionHelpers.getField(LiveEventBusCore.get(), "bus")).remove(Constant.OUT_LINK_FOR);
        Intent link = link("action=article&id=123");
        // The link resolves to MainActivity through its declared Intent filter.
        assertEquals(MainActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, link).setup();
        assertEquals(List.of("http://newsapp.example/apps/index.php?&id=123"), webPages());
        ArticlePagesTest.settle();
        // Recreating the activity with the same link opens nothing new, so each link opens its
        // article only once.
        c.recreate();
        assertEquals(List.of(), webPages());
        c.newIntent(link("action=video&id=5"));
        // A video action and a link without a query both open nothing while the activity is
        // running.
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("hanshan:open")));
        assertEquals(List.of(), webPages());
        c.newIntent(link("action=article&id=7"));
        assertEquals(List.of("http://newsapp.example/apps/index.php?&id=7"), webPages());
        ArticlePagesTest.settle();
        // After destroy, a fresh launch without a link opens no article.
        c.pause().stop().destroy();
        launch();
        assertEquals(List.of(), webPages());
    }
}
