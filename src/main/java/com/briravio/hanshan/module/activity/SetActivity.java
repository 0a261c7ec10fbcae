/*
 * Builds the general settings screen. initView wires every row to onClick and fills the cache-size
 * and installed-version labels. onResume shows the logout and account-cancellation buttons only
 * while APP reports a logged-in user. Taps branch in onClick to cache clearing, a server version
 * check, a privacy page in WebviewActivity2, or a SelectDialog whose confirm button runs logout or
 * cancellation. Both of those network calls share one success path that clears the stored user,
 * notifies other screens through LiveEventBus and closes this activity, while the version code
 * read in initView is kept in a field for checkVersion to compare against.
 */
package com.briravio.hanshan.module.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briravio.hanshan.R;
import com.briravio.hanshan.app.APP;
import com.briravio.hanshan.base.BaseActivity;
import com.briravio.hanshan.dialog.SelectDialog;
import com.briravio.hanshan.module.entity.RefreshMatrix;
import com.briravio.hanshan.module.entity.UpdateInfoResult;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.DataCleanManager;
import com.briravio.hanshan.utils.SpUtils;
import com.briravio.hanshan.utils.ToastUtils;
import com.briravio.hanshan.utils.UIUtil;
import com.briravio.hanshan.utils.UpdateManager;

import retrofit2.Call;

public class SetActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rl_clear)
    RelativeLayout rl_huancun;

    @BindView(R.id.tv_huancun)
    TextView tv_huancun;

    @BindView(R.id.rl_version)
    RelativeLayout rl_version;

    @BindView(R.id.tv_version)
    TextView tv_version;

    @BindView(R.id.tv_tuichu)
    TextView tv_tuichu;

    @BindView(R.id.tv_account_cancellation)
    TextView mTvAccountCancellation;
    @BindView(R.id.ll_main_top_bar)
    LinearLayout ll_top_bar;

    @BindView(R.id.rl_privacy_agreement)
    RelativeLayout mRlPrivacyAgreement;


    /**
     * Installed versionCode, set in initView and compared in checkVersion; if the package lookup
     * fails it stays 0, so any positive server version number counts as newer.
     */
    private int version;

    @Override
    protected int getLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the top bar by the status bar height so its contents sit below the status bar, then
        // asks ImmersionBar for dark status bar icons.
        int height = UIUtil.getStatusBarHeight(this);
        ll_top_bar.setPadding(0, height, 0, 0);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        tv_title.setText("通用设置");
        ll_back.setOnClickListener(this);
        rl_huancun.setOnClickListener(this);
        rl_version.setOnClickListener(this);
        tv_tuichu.setOnClickListener(this);
        mTvAccountCancellation.setOnClickListener(this);
        mRlPrivacyAgreement.setOnClickListener(this);

        try {
            // A failure while measuring the cache is only printed, leaving the label with its
            // layout text.
            String cacheSize = DataCleanManager.getTotalCacheSize(this);
            tv_huancun.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PackageManager pm = getPackageManager();
        PackageInfo info;
        try {
            // Flags 0 asks for basic package info; versionName is shown to the user while the
            // numeric versionCode is kept for update checks.
            info = pm.getPackageInfo(getPackageName(), 0);
            tv_version.setText(info.versionName);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_clear:
                try {
                    // Clearing runs only when the reported size is not exactly "0K", so an already
                    // empty cache gives no toast; the label is recomputed afterwards either way
                    // and shows what remains.
                    if (!DataCleanManager.getTotalCacheSize(this).equals("0K")) {
                        DataCleanManager.clearAllCache(this);
                        ToastUtils.showToast("已清除缓存");
                    }
                    String cacheSize = DataCleanManager.getTotalCacheSize(this);
                    tv_huancun.setText(cacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("TAG", "清除缓存异常:" + e.toString());
                }
                break;
            case R.id.rl_version:
                checkVersion();
                break;
            case R.id.tv_account_cancellation://注销账户
                showConfirmCancellationDialog("注销账户！", "注销账户后你将不能登录App");
                break;
            case R.id.tv_tuichu:
                showConfirmLogoutDialog();
                break;
            case R.id.rl_privacy_agreement://用户隐私协议
                // Opens the privacy page in WebviewActivity2, passing its URL, a title and sharing
                // turned off as intent extras.
                Intent intent = new Intent(mContext, WebviewActivity2.class);
                intent.putExtra("url", "http://app.example/ys.html");
                intent.putExtra("title", "用户隐私协议");
                intent.putExtra("isCanShare",false);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void checkVersion() {
        // The request is asynchronous; its callback decides between starting the update flow and a
        // toast.
        Call<UpdateInfoResult> call = RetrofitApi.getService(HanShanApi.class).checkVersion();
        call.enqueue(new BaseCallBack<UpdateInfoResult>() {
            @Override
            public void onSuccessful(Call<UpdateInfoResult> call, UpdateInfoResult result) {
                // The server's version_no string is parsed as an int and compared with the
                // installed versionCode: installed 12 with server "13" hands the content to
                // UpdateManager and runs checkUpdate, while server "12" or lower only reports that
                // this is the latest version.
                if (version < Integer.parseInt(result.getContent().getVersion_no())) {
                    UpdateManager.getInstance(mContext).setUpdateInfo(result.getContent()).checkUpdate();
                } else {
                    ToastUtils.showToast("已是最新版本");
                }
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }
        });
    }

    //退出
    private void showConfirmLogoutDialog() {
        SelectDialog dialog = new SelectDialog(mContext);
        // Not cancelable, so the dialog closes only through its own buttons; only the positive
        // button starts logout.
        dialog.setCancelable(false);
        dialog.setPositiveListener(v -> {
            logout();
        }).show();
    }

    //注销账户
    private void showConfirmCancellationDialog(String title, String msg) {
        SelectDialog dialog = new SelectDialog(mContext);
        dialog.setCancelable(false);
        // Unlike the logout dialog this one sets a title and message, the warning texts passed in
        // from onClick.
        dialog.setTxt(title, "")
                .setMessage(msg)
                .setPositiveListener(v -> cancellation())
                .show();
    }

    //退出登录
    private void logout() {
        // The user id saved in SpUtils names the account to log out; the server's status field
        // decides success.
        String userId = SpUtils.getString("userId");
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).logout(userId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                if (response != null) {
                    try {
                        // The response is read through a new JSONObject built from it; status "ok"
                        // means success, and content is the message toasted in both outcomes.
                        JSONObject object = new JSONObject(response);
                        if (object.getString("status").equals("ok")) {
                            // Success order: hide the logout button, clear the in-memory user and
                            // the stored userId, then post REFRESH_USER and refresh_matrix so
                            // screens reacting to those events find the user already cleared, and
                            // finally close this screen.
                            tv_tuichu.setVisibility(View.GONE);
                            APP.getInstance().cleanUserInfo();
                            SpUtils.remove("userId");
                            ToastUtils.showToast(object.getString("content"));
                            LiveEventBus.get("REFRESH_USER", Boolean.class).post(true);
                            LiveEventBus.get("refresh_matrix", RefreshMatrix.class).post(new RefreshMatrix());
                            finish();
                        } else {
                            ToastUtils.showToast(object.getString("content"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showToast("解析出错！");
                    }
                }
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }
        });
    }

    //注销用户
    private void cancellation() {
        String userId = SpUtils.getString("userId");
        // Same request and response handling as logout, but against the account cancellation
        // endpoint; on "ok" it clears the user and posts the same two events.
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).cancellationUser(userId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                if (response != null) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getString("status").equals("ok")) {
                            tv_tuichu.setVisibility(View.GONE);
                            APP.getInstance().cleanUserInfo();
                            SpUtils.remove("userId");
                            ToastUtils.showToast(object.getString("content"));
                            LiveEventBus.get("REFRESH_USER", Boolean.class).post(true);
                            LiveEventBus.get("refresh_matrix", RefreshMatrix.class).post(new RefreshMatrix());
                            finish();
                        } else {
                            ToastUtils.showToast(object.getString("content"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showToast("解析出错！");
                    }
                }
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume so both buttons follow login changes made while another
        // screen was on top; checkUser decides both.
        mTvAccountCancellation.setVisibility(APP.getInstance().checkUser() ? View.VISIBLE : View.GONE);
        tv_tuichu.setVisibility(APP.getInstance().checkUser() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to UpdateManager so the update flow started by
        // checkVersion receives the results it handles.
        UpdateManager.getInstance(mContext).onActivityResult(requestCode, resultCode, data);
    }
}
