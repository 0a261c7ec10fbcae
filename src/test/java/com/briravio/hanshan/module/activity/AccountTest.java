package com.briravio.hanshan.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briravio.hanshan.R;
import com.briravio.hanshan.TestServer;
import com.briravio.hanshan.app.APP;
import com.briravio.hanshan.module.entity.UpdateInfoResult;
import com.briravio.hanshan.utils.UpdateManager;
import com.briravio.hanshan.utils.SpUtils;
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
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String PHONE = "13800138000";
    private final List<Boolean> heard = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.reset();
        LiveEventBus.get("REFRESH_USER", Boolean.class).observeForever(heard::add);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void waitToast(String text) {
        TestServer.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static LoginActivity login(String phone, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mEtPhone.setText(phone);
        login.mEtPwd.setText(pwd);
        click(login, R.id.tv_login);
        return login;
    }

    private static void loggedIn(String phone, String pwd) {
        LoginActivity login = login(phone, pwd);
        TestServer.idleUntil(login::isFinishing);
        assertEquals(phone, APP.getInstance().getUserInfo().getMobile());
    }


    /** 密码错误：显示服务器的提示，不保存用户，不关闭 */
    @Test
    public void wrongPasswordRefused() {
        LoginActivity login = login(PHONE, "654321");
        waitToast("密码错误");
        assertFalse(APP.getInstance().checkUser());
        assertFalse(login.isFinishing());
    }

    /** 注册成功后把手机号和密码交给登录页登录 */
    @Test
    public void registerThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register_login);
        RegisterActivity register = next(login, RegisterActivity.class);
        register.mEtPhone.setText("13700137000");
        register.mEtPwd.setText("abc123");
        register.mEtPwd2.setText("abc123");
        register.mEtAlias.setText("新人");
        click(register, R.id.btn_submit);
        TestServer.idleUntil(login::isFinishing);
        assertTrue(register.isFinishing());
        assertEquals("新人", APP.getInstance().getUserInfo().getAlias());
    }


    /** 忘记密码：验证码错误被拒；验证通过后设新密码，两页都关闭，新密码能登录 */
    @Test
    public void forgotPasswordWithSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forgot_pwd_login);
        Activity_forgot1 forgot1 = next(login, Activity_forgot1.class);
        forgot1.mEtPhone.setText(PHONE);
        ShadowLog.clear();
        click(forgot1, R.id.btn_get_code);
        waitToast("验证码已发送");
        assertFalse(forgot1.mBtnGetCode.isEnabled());
        forgot1.mEtCode.setText("0");
        click(forgot1, R.id.btn_submit);
        waitToast("验证码错误");
        assertEquals(null, shadowOf(forgot1).peekNextStartedActivity());

        forgot1.mEtCode.setText(smsCode());
        click(forgot1, R.id.btn_submit);
        Activity_forgot2 forgot2 = next(forgot1, Activity_forgot2.class);
        forgot2.mEtPwd.setText("newpass");
        forgot2.mEtPwd2.setText("newpass");
        click(forgot2, R.id.btn_submit);
        TestServer.idleUntil(forgot2::isFinishing);
        assertTrue(forgot1.isFinishing());
        loggedIn(PHONE, "newpass");
    }

    /** 短信服务的替身把验证码写进日志 */
    private static String smsCode() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            Matcher m = Pattern.compile("验证码: (\\d+)").matcher(item.msg);
            if (m.find()) return m.group(1);
        }
        throw new AssertionError("no SMS code logged");
    }

    /** 会员页：折叠标题栏下十行，收起时标题为"会员" */
    @Test
    public void memberPageRows() {
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, user.mRvData.getAdapter().getItemCount());
        assertEquals("0", ((TextView) user.mRvData.getChildAt(0).findViewById(R.id.tv_item_user)).getText().toString());
        user.mAppBarLayout.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("会员", user.collapsingToolbarLayout.getTitle().toString());
    }

    /** 新版本提示：确认后下载安装包，先去允许安装未知应用，允许后打开安装 */
    @Test
    public void updatePromptDownloadsThenInstalls() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateInfoResult.ContentBean info = new UpdateInfoResult.ContentBean();
        info.setNote("修复已知问题");
        info.setUrl("http://app.tvstation.example/upload/avatar1.jpg");
        UpdateManager.getInstance(host).setUpdateInfo(info).checkUpdate();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        assertEquals("修复已知问题", message.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        TestServer.idleUntil(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                shadowOf(host).getNextStartedActivityForResult().intent.getAction());

        shadowOf(host.getPackageManager()).setCanRequestPackageInstalls(true);
        UpdateManager.getInstance(host).onActivityResult(1001, Activity.RESULT_CANCELED, null);
        Intent install = shadowOf(host).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(host.getCacheDir(), "hanshan.apk").length() > 0);
    }
}
