/*
 * Robolectric tests of login, registration, password recovery and change, the personal centre,
 * settings, the member page and the update prompt, each run against the local server after
 * TestServer.reset. Screens are built with Robolectric controllers and driven through their public
 * view fields and clicks. A flow is followed from one screen to the next by reading the intent
 * each screen starts. Answers are awaited with TestServer.idleUntil, either on a toast text or on
 * an activity finishing. Values posted on the REFRESH_USER event are collected in heard, so tests
 * can check that user changes were announced.
 */
package com.briravio.hanshan.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.briravio.hanshan.R;
import com.briravio.hanshan.TestServer;
import com.briravio.hanshan.app.APP;
import com.briravio.hanshan.module.entity.UpdateInfoResult;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.SpUtils;
import com.briravio.hanshan.utils.UpdateManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * An account the server's data already holds. The tests log in with it using the password
     * 123456.
     */
    private static final String PHONE = "13800138000";
    /**
     * Values posted on REFRESH_USER, in order. JUnit builds a new instance for each test, so each
     * test gets its own list.
     */
    private final List<Boolean> heard = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.reset();
        // observeForever takes no lifecycle owner, so events are recorded even when no activity is
        // resumed.
        LiveEventBus.get("REFRESH_USER", Boolean.class).observeForever(heard::add);
    }

    private static void click(Activity a, int id) {
        // Running idle after performClick carries out the handler and anything it posts to the
        // main looper. Work on background threads is not covered, so server answers still need
        // idleUntil.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes the intent the previous screen started and builds the target screen from it, so
        // extras arrive exactly as the app sent them. A different class fails the assertion; a
        // missing launch throws a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void waitToast(String text) {
        // Only the newest toast is compared.
        TestServer.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static LoginActivity login(String phone, String pwd) {
        // Fills in the form and taps login, then returns without waiting. Callers wait on a toast
        // or on isFinishing.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mEtPhone.setText(phone);
        login.mEtPwd.setText(pwd);
        click(login, R.id.tv_login);
        return login;
    }

    private static void loggedIn(String phone, String pwd) {
        LoginActivity login = login(phone, pwd);
        // The login screen finishes once the answer has been saved. The saved mobile must then be
        // the one typed.
        TestServer.idleUntil(login::isFinishing);
        assertEquals(phone, APP.getInstance().getUserInfo().getMobile());
    }

    /** 密码错误：显示服务器的提示，不保存用户，不关闭 */
    @Test
    public void wrongPasswordRefused() {
        // 654321 is not this account's password, so the server refuses the login.
        LoginActivity login = login(PHONE, "654321");
        waitToast("密码错误");
        assertFalse(APP.getInstance().checkUser());
        assertFalse(login.isFinishing());
    }

    /** 注册成功后把手机号和密码交给登录页登录 */
    @Test
    public void registerThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register link starts RegisterActivity, and next reads that launch from the login
        // screen.
        click(login, R.id.tv_register_login);
        RegisterActivity register = next(login, RegisterActivity.class);
        register.mEtPhone.setText("13700137000");
        register.mEtPwd.setText("abc123");
        register.mEtPwd2.setText("abc123");
        register.mEtAlias.setText("新人");
        click(register, R.id.btn_submit);
        // Success shows as the login screen finishing, which it does after logging in with what
        // registration handed over. The register screen must finish as well.
        TestServer.idleUntil(login::isFinishing);
        assertTrue(register.isFinishing());
        assertEquals("新人", APP.getInstance().getUserInfo().getAlias());
    }

    /** 别处发来的 regLogin 广播不填登录页 */
    @Test
    public void regLoginFromOutsideIgnored() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Sent as a global broadcast through the application, not through LocalBroadcastManager,
        // so the open login form must not react to it.
        APP.getInstance().sendBroadcast(new Intent("regLogin").putExtra("userName", PHONE).putExtra("password", "123456"));
        // idle delivers any queued broadcast before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", login.mEtPhone.getText().toString());
    }


    /** 忘记密码：验证码错误被拒；验证通过后设新密码，两页都关闭，填着别的会员的登录页换成重设的手机号和新密码登录 */
    @Test
    public void forgotPasswordWithSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The form starts out filled with another member's phone and password, which the recovery
        // flow must replace.
        login.mEtPhone.setText("13900139000");
        login.mEtPwd.setText("654321");
        click(login, R.id.tv_forgot_pwd_login);
        Activity_forgot1 forgot1 = next(login, Activity_forgot1.class);
        forgot1.mEtPhone.setText(PHONE);
        // The log is cleared so smsCode reads only the code logged for this request.
        ShadowLog.clear();
        click(forgot1, R.id.btn_get_code);
        waitToast("验证码已发送");
        // The get-code button must be disabled right after a code is sent.
        assertFalse(forgot1.mBtnGetCode.isEnabled());
        // 0 is not the sent code. The screen must toast the error and start nothing.
        forgot1.mEtCode.setText("0");
        click(forgot1, R.id.btn_submit);
        waitToast("验证码错误");
        assertEquals(null, shadowOf(forgot1).peekNextStartedActivity());

        // The real code comes from the log entry written when the code was sent.
        forgot1.mEtCode.setText(smsCode());
        click(forgot1, R.id.btn_submit);
        Activity_forgot2 forgot2 = next(forgot1, Activity_forgot2.class);
        forgot2.mEtPwd.setText("newpass");
        forgot2.mEtPwd2.setText("newpass");
        click(forgot2, R.id.btn_submit);
        // Finishing forgot2 must also finish forgot1 and make the login page log in with the reset
        // phone and the new password.
        TestServer.idleUntil(forgot2::isFinishing);
        assertTrue(forgot1.isFinishing());
        TestServer.idleUntil(login::isFinishing);
        assertEquals("newpass", login.mEtPwd.getText().toString());
        assertEquals(PHONE, APP.getInstance().getUserInfo().getMobile());
    }

    /** 短信服务的替身把验证码写进日志 */
    private static String smsCode() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            // Returns the digits after the label in the first SMSSDK entry that matches. If no
            // entry matches, the test fails with an AssertionError.
            Matcher m = Pattern.compile("验证码: (\\d+)").matcher(item.msg);
            if (m.find()) return m.group(1);
        }
        throw new AssertionError("no SMS code logged");
    }

    /** 未登录点昵称去登录；登录后保存用户、通知各页面，回到个人中心显示打码的昵称和各行 */
    @Test
    public void personalCentreLogsInAndShowsUser() {
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<PersonalActivity> pc = Robolectric.buildActivity(PersonalActivity.class).setup();
        PersonalActivity personal = pc.get();
        TextView name = personal.findViewById(R.id.tv_name_m);
        // When logged out, the name row shows the login/register label, and tapping it opens
        // LoginActivity.
        assertEquals("登录/注册", name.getText().toString());
        click(personal, R.id.tv_name_m);
        LoginActivity login = next(personal, LoginActivity.class);
        login.mEtPhone.setText(PHONE);
        login.mEtPwd.setText("123456");
        click(login, R.id.tv_login);
        TestServer.idleUntil(login::isFinishing);
        // The login must have posted true on REFRESH_USER, and the mobile must also be in SpUtils.
        assertTrue(heard.contains(true));
        assertEquals(PHONE, SpUtils.getString("mobile"));

        // Pausing and resuming runs onResume again, after which the views must show the newly
        // saved user.
        pc.pause().resume();
        assertEquals("含山网友", name.getText().toString());
        assertEquals(View.VISIBLE, personal.mTvdResetPassword.getVisibility());
        click(personal, R.id.tvd_about);
        assertEquals("http://media-portal.example/apk/hs.html",
                shadowOf(personal).getNextStartedActivity().getStringExtra("url"));
        click(personal, R.id.tvd_calendar);
        CalendarPickerView calendar = next(personal, CalendarActivity.class).findViewById(R.id.calendar_view);
        // Both dates are compared as yyyyMMdd strings, so only the day matters, not the time it
        // was selected.
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        assertEquals(day.format(new Date()), day.format(calendar.getSelectedDate()));
    }

    /** QQ 登录走第三方登录接口；第三方账号的个人中心不显示重置密码 */
    @Test
    public void qqLoginHidesResetPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The third-party login button needs no form input. The saved user's load_class must come
        // back as qq.
        click(login, R.id.iv_qq_login);
        TestServer.idleUntil(login::isFinishing);
        assertEquals("qq", APP.getInstance().getUserInfo().getLoad_class());
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        assertEquals(View.GONE, personal.mTvdResetPassword.getVisibility());
    }

    /** 修改密码：原密码错误显示服务器提示；成功后关闭，下次登录用新密码 */
    @Test
    public void modifiedPasswordWorksAtNextLogin() {
        loggedIn(PHONE, "123456");
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        click(personal, R.id.tvd_reset_password);
        ModifyPwdActivity modify = next(personal, ModifyPwdActivity.class);
        // A wrong old password is tried first. The same screen is then used again with the right
        // one.
        modify.ed_1.setText("000000");
        modify.ed_2.setText("abcdef");
        modify.ed_3.setText("abcdef");
        click(modify, R.id.tv_confim_f);
        waitToast("原密码错误");
        modify.ed_1.setText("123456");
        click(modify, R.id.tv_confim_f);
        // After success the screen finishes. Logging in again with abcdef shows the server kept
        // the new password.
        TestServer.idleUntil(modify::isFinishing);
        loggedIn(PHONE, "abcdef");
    }

    /** 设置：清缓存、检查版本；确认后退出登录、注销账户，用户被忘掉并通知各页面 */
    @Test
    public void settingsCacheVersionLogoutAndDeletion() throws Exception {
        loggedIn(PHONE, "123456");
        // Drops the event posted by logging in, so only what logout posts is counted below.
        heard.clear();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // A 2048-byte file in the cache dir gives the clear action something to remove. The size
        // label must then read 0K.
        Files.write(new File(set.getCacheDir(), "x").toPath(), new byte[2048]);
        click(set, R.id.rl_clear);
        assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());
        assertEquals("0K", set.tv_huancun.getText().toString());
        click(set, R.id.rl_version);
        waitToast("已是最新版本");

        click(set, R.id.tv_tuichu);
        // The dialog's positive button carries out the logout, and the screen finishes once it is
        // done.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        TestServer.idleUntil(set::isFinishing);
        assertFalse(APP.getInstance().checkUser());
        // Exactly one true must be posted: the logout announced once.
        assertEquals(List.of(true), heard);

        loggedIn(PHONE, "123456");
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Logged in again, so the account deletion runs with a user present.
        click(set, R.id.tv_account_cancellation);
        TextView warning = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        assertTrue(warning.isShown());
        assertEquals("注销账户后你将不能登录App", warning.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        TestServer.idleUntil(set::isFinishing);
        assertFalse(APP.getInstance().checkUser());
        // After deletion the account is gone from the server, so the same login gets the
        // not-registered toast.
        login(PHONE, "123456");
        waitToast("该手机号未注册");
    }

    /** 会员页：折叠标题栏下十行，收起时标题为"会员" */
    @Test
    public void memberPageRows() {
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        // idle lets the list run its posted layout and data before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, user.mRvData.getAdapter().getItemCount());
        // getChildAt(0) is the first laid-out row, and its label must read 0.
        assertEquals("0", ((TextView) user.mRvData.getChildAt(0).findViewById(R.id.tv_item_user)).getText().toString());
        // Collapsing without animation, followed by idle, lets the collapsing toolbar show its
        // title.
        user.mAppBarLayout.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("会员", user.collapsingToolbarLayout.getTitle().toString());
    }

    /** 新版本提示：确认后下载服务器给的安装包，先去允许安装未知应用，允许后经 FileProvider 打开安装 */
    @Test
    public void updatePromptDownloadsThenInstalls() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Version info is fetched directly through the app's Retrofit service with a blocking
        // execute, then handed to UpdateManager.
        UpdateInfoResult.ContentBean info = RetrofitApi.getService(HanShanApi.class).checkVersion().execute().body().getContent();
        UpdateManager.getInstance(host).setUpdateInfo(info).checkUpdate();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        assertEquals("修复已知问题", message.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Confirming starts the download. The wait ends when an activity for result has been
        // started, which here is the unknown-sources settings screen.
        TestServer.idleUntil(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                shadowOf(host).getNextStartedActivityForResult().intent.getAction());

        // Installs are allowed before the result is delivered, so the next intent UpdateManager
        // starts must be the install checked below.
        shadowOf(host.getPackageManager()).setCanRequestPackageInstalls(true);
        UpdateManager.getInstance(host).onActivityResult(1001, Activity.RESULT_CANCELED, null);
        Intent install = shadowOf(host).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.briravio.hanshan.fileprovider", install.getData().getAuthority());
        // The downloaded package must be a non-empty file named hanshan.apk in the cache dir.
        assertTrue(new File(host.getCacheDir(), "hanshan.apk").length() > 0);
    }
}
