/*
 * Runs the login screen: a phone and password form, QQ and WeChat authorization through
 * UMShareAPI, and a local broadcast that fills in and submits credentials sent by other screens.
 * Both login paths send a request to the server, store the returned user_id under "userId", post
 * REFRESH_USER, then call requestUserInfo. requestUserInfo reads that id back, saves the parsed
 * UserInfo through APP and closes the screen. It therefore needs the login callback to have
 * written "userId" first. initView registers the receiver and creates the share API, and onDestroy
 * unregisters and releases them.
 */
package com.briravio.hanshan.module.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briravio.hanshan.R;
import com.briravio.hanshan.app.APP;
import com.briravio.hanshan.base.BaseActivity;
import com.briravio.hanshan.module.entity.UserInfo;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.SpUtils;
import com.briravio.hanshan.utils.ToastUtils;
import com.briravio.hanshan.utils.UIUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import retrofit2.Call;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.ed_phone_login)
    EditText mEtPhone;

    @BindView(R.id.ed_pwd_login)
    EditText mEtPwd;

    @BindView(R.id.ll_main_top_bar)
    LinearLayout mLlTopBar;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.ll_3_login)
    LinearLayout mLlLogin;

    /**
     * Only the broadcast receiver writes these; they are copied into the edit texts before
     * requestLogin runs, because requestLogin reads the fields, not these values.
     */
    private String userName;
    private String passWord;

    /**
     * Acts only on the "regLogin" action with extras present, and only when both userName and
     * password are non-empty. Otherwise nothing is filled in and no login starts.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ((intent.getAction().equals("regLogin")) && (intent.getExtras() != null)) {
                userName = intent.getExtras().getString("userName");
                passWord = intent.getExtras().getString("password");
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(passWord)) {
                    mEtPhone.setText(userName);
                    mEtPwd.setText(passWord);
                    requestLogin();
                }
            }
        }
    };
    /**
     * Assigned in initView and released in onDestroy; toLoginWithThirdParty uses it, so it must
     * run after initView.
     */
    private UMShareAPI mShareAPI;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the top bar by the status bar height so its content starts below the status bar.
        int height = UIUtil.getStatusBarHeight(this);
        mLlTopBar.setPadding(0, height, 0, 0);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        mTvTitle.setText("登 录");
        // Prefills the form with the values that the last successful login stored under "mobile"
        // and "pwd".
        mEtPhone.setText(SpUtils.getString("mobile"));
        mEtPwd.setText(SpUtils.getString("pwd"));
        // Paired with the unregister call in onDestroy.
        registerBroadcastReceiver();

        mShareAPI = UMShareAPI.get(this);

    }

    public void registerBroadcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("regLogin");
        // 只收本应用（注册页、找回密码页）发的广播
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @OnClick({R.id.ll_back, R.id.tv_forgot_pwd_login, R.id.tv_login,R.id.iv_qq_login,R.id.tv_register_login,R.id.iv_we_chat_login})
    public void onClick(View view) {
        // Register and forgot-password open new screens on top, so this screen stays in the back
        // stack. QQ and WeChat share one path that differs only by platform.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_register_login:
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            case R.id.tv_forgot_pwd_login:
                startActivity(new Intent(mContext, Activity_forgot1.class));
                break;
            case R.id.tv_login:
                requestLogin();
                break;
            case R.id.iv_qq_login:

                toLoginWithThirdParty(SHARE_MEDIA.QQ);

                break;
            case R.id.iv_we_chat_login:
                toLoginWithThirdParty(SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    private void toLoginWithThirdParty(SHARE_MEDIA shareMedia) {
        // Requires authorization before the profile is fetched; the outcome arrives in
        // authListener's onComplete, onError or onCancel.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        mShareAPI.setShareConfig(config);
        mShareAPI.getPlatformInfo(LoginActivity.this, shareMedia, authListener);
    }

    private void requestLogin() {
        // The field text is sent as it is, without any check, so empty fields reach the server as
        // empty strings.
        String name = mEtPhone.getText().toString();
        String pwd = mEtPwd.getText().toString();
        LogUtils.d("name:" + name);
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).login(
                name, pwd
        );
        // On success this stores the entered credentials and the server's user_id, then chains
        // into requestUserInfo. The screen closes only when that second request succeeds.
        call.enqueue(new BaseCallBack<JSONObject>() {

            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                if (response != null) {
                    try {
                        LogUtils.d(response);
                        SpUtils.put("mobile", mEtPhone.getText().toString());
                        SpUtils.put("pwd", mEtPwd.getText().toString());
                        // This must happen before requestUserInfo, which reads "userId" from
                        // SpUtils rather than taking it as a parameter.
                        SpUtils.put("userId", response.getJSONObject("content").getString("user_id"));
                        LiveEventBus.get("REFRESH_USER", Boolean.class).post(true);

                        requestUserInfo();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse error shows a toast and leaves the screen open.
                        ToastUtils.showToast("解析出错！");
                    }


                }
            }

            @Override
            protected void onFail(String errorMsg) {
                // The server or network error text is shown to the user as it is.
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    /**
     * 第三方登录
     */
    private void loginWithThirdParty(String uid,
                                     String username,
                                     String sex,
                                     String avatar,
                                     String type){

        // Maps the platform gender text to the server code: "男" becomes "1", "女" becomes "0", and
        // null, empty or any other value stays "3".
        String actualSex="3";
        if(!TextUtils.isEmpty(sex)&&sex.equals("男")){
            actualSex="1";
        }else if(!TextUtils.isEmpty(sex)&&sex.equals("女")){
            actualSex="0";
        }

        // uid is the platform id from authListener, and type is "wechat" or "qq".
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).loginWithThirdParty(uid,username,actualSex,avatar,type);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                if(response!=null){
                    try {
                        LogUtils.d(response);
                        SpUtils.put("mobile", mEtPhone.getText().toString());
                        SpUtils.put("pwd", mEtPwd.getText().toString());
                        SpUtils.put("userId", response.getJSONObject("content").getString("user_id"));
                        // Unlike the password path, this one saves a UserInfo from the login
                        // response at once. requestUserInfo then replaces it with the fetched
                        // profile if its status is "ok".
                        UserInfo userInfo = JSON.parseObject(response.getString("content"), UserInfo.class);
                        APP.getInstance().saveUserInfo(userInfo);
                        LiveEventBus.get("REFRESH_USER", Boolean.class).post(true);
                        requestUserInfo();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showToast("解析出错！");
                    }
                }
            }

            @Override
            protected void onFail(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }


    private void requestUserInfo() {
        // Depends on a login callback having stored "userId" just before this call.
        String userId = SpUtils.getString("userId");

        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).getUserInfo(userId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                if(response!=null){
                    LogUtils.d("登录用户数据:"+response);

                    try {
                        String status=response.getString("status");
                        // Only status "ok" saves the profile and closes the screen. Any other
                        // status leaves the screen open without a message, and parse errors are
                        // only printed.
                        if(status.equals("ok")){
                            UserInfo userInfo = JSON.parseObject(response.getString("content"), UserInfo.class);
                            APP.getInstance().saveUserInfo(userInfo);
                            LiveEventBus.get("REFRESH_USER", Boolean.class).post(true);
                            // Closing returns to the screen that opened login, which refreshes
                            // through the REFRESH_USER event posted above.
                            LoginActivity.this.finish();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }

            @Override
            protected void onFail(String errorMsg) {
                // Failure is only logged, with no toast, and the "userId" stored by the login step
                // stays in place.
                LogUtils.d("获取用户数据失败:"+errorMsg);
            }
        });




    }

    /**
     * Receives the results of getPlatformInfo started in toLoginWithThirdParty. onActivityResult
     * must forward results to UMShareAPI for these callbacks to fire.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @param platform 平台名称
         * @desc 授权开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @param platform 平台名称
         * @param action   行为序号，开发者用不上
         * @param data     用户资料返回
         * @desc 授权成功的回调
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String openId;
            String username;
            String sex;
            String avatar;
            String thirdType;

            // Both branches read the same keys (uid, name, iconurl, gender) and differ only in the
            // type string sent to the server; any other platform is ignored.
            if(platform==SHARE_MEDIA.WEIXIN){
                thirdType="wechat";

                LogUtils.d("微信授权回调数据"+data);
               openId=data.get("uid");
               username=data.get("name");
               avatar=data.get("iconurl");
               sex=data.get("gender");

               loginWithThirdParty(openId,username,sex,avatar,thirdType);

            }else if(platform==SHARE_MEDIA.QQ){
                thirdType="qq";

                LogUtils.d("QQ授权回调数据"+data);

                openId=data.get("uid");
                username=data.get("name");
                avatar=data.get("iconurl");
                sex=data.get("gender");

                loginWithThirdParty(openId,username,sex,avatar,thirdType);
            }


        }

        /**
         * @param platform 平台名称
         * @param action   行为序号，开发者用不上
         * @param t        错误原因
         * @desc 授权失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogUtils.d(platform);
            LogUtils.d(t);

            String errorMsg;
            errorMsg=t.getMessage();

            // When the marker appears after the first character, only the text after it is kept.
            // The +5 is the marker's length, so "xx错误信息：abc" becomes "abc".
            if(errorMsg.indexOf("错误信息：")>0){
                errorMsg=errorMsg.substring(errorMsg.indexOf("错误信息：")+5);
            }
            ToastUtils.showToast(errorMsg);
        }

        /**
         * @param platform 平台名称
         * @param action   行为序号，开发者用不上
         * @desc 授权取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

            // A cancelled authorization only shows a toast; no request is sent.
            ToastUtils.showToast("取消了");

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the platform's authorization result to UMShareAPI, which then calls
        // authListener.
        UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets UMShareAPI keep its authorization state when the activity is recreated.
        UMShareAPI.get( this ).onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        // Releases the UMShareAPI resources tied to this activity, matching UMShareAPI.get in
        // initView.
        UMShareAPI.get(this).release();

    }
}
