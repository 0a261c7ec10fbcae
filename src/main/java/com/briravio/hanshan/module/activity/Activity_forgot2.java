/*
 * Sends the phone number from step one, read from the intent, together with both password fields
 * to HanShanApi.forgetPassword. Sending is refused while the first password field is empty.
 * Success handling in onSuccessful shows the server's "content" text, stores and broadcasts the
 * credentials, then finishes step one through its static reference and finally this screen.
 */
package com.briravio.hanshan.module.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseActivity;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.SpUtils;
import com.briravio.hanshan.utils.ToastUtils;
import com.briravio.hanshan.utils.UIUtil;
import com.briravio.hanshan.utils.Utils;

import retrofit2.Call;

/**
 * 忘记密码第二步：验证通过的手机号（"mobile"）设置新密码，成功后交给登录页并关闭两步
 */
public class Activity_forgot2 extends BaseActivity {

    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_pwd2)
    EditText mEtPwd2;
    @BindView(R.id.ll_main_top_bar)
    LinearLayout mLlTopBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_forgot2;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The base setup lets content extend under the status bar, so the top bar is padded down
        // by the status bar's height.
        int height = UIUtil.getStatusBarHeight(this);
        mLlTopBar.setPadding(0, height, 0, 0);
        // A second ImmersionBar call switches the status bar icons to dark on top of the base
        // setup.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText("重置密码");
    }

    @OnClick({R.id.ll_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_submit:
                // Empty input stops here with a toast, and no request is sent.
                if (Utils.isEmpty(mEtPwd.getText().toString())) {
                    ToastUtils.showToast("请输入新密码");
                    return;
                }
                forgetPassword();
                break;
        }
    }

    private void forgetPassword() {
        // Read at submit time from the intent that opened this screen.
        String mobile = getIntent().getStringExtra("mobile");
        String pwd = mEtPwd.getText().toString();
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).forgetPassword(
                mobile, pwd, mEtPwd2.getText().toString());
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                ToastUtils.showToast(response.getString("content"));
                // 存下手机号和新密码供登录页预填，并像注册一样交给已打开的登录页（"regLogin"）登录
                SpUtils.put("mobile", mobile);
                SpUtils.put("pwd", pwd);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("regLogin").putExtra("userName", mobile).putExtra("password", pwd));
                // Step one is finished before this screen, so closing this one does not return the
                // user to step one.
                if (Activity_forgot1.activity_forgot1 != null) {
                    Activity_forgot1.activity_forgot1.finish();
                }
                finish();
            }
        });
    }
}
