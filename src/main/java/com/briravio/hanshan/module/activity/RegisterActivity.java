/*
 * Registers a new account: it collects phone, password, repeat password, alias and full name, then
 * posts all five fields to the register endpoint. Before sending, it checks only the phone format
 * and that the password is non-empty. The @BindView fields and the @OnClick handler are wired by
 * RegisterActivity_ViewBinding. This class overrides only the success callback of BaseCallBack, so
 * the broadcast and finish happen only after a successful response.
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
import com.briravio.hanshan.utils.StringUtils;
import com.briravio.hanshan.utils.ToastUtils;
import com.briravio.hanshan.utils.UIUtil;
import com.briravio.hanshan.utils.Utils;

import retrofit2.Call;

/**
 * 注册：成功后把手机号和密码广播给登录页（"regLogin"），由登录页登录
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_pwd2)
    EditText mEtPwd2;
    @BindView(R.id.et_alias)
    EditText mEtAlias;
    @BindView(R.id.et_fullname)
    EditText mEtFullname;
    @BindView(R.id.ll_main_top_bar)
    LinearLayout mLlTopBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar height becomes top padding, so the custom top bar is laid out below the
        // status bar area rather than under it.
        int height = UIUtil.getStatusBarHeight(this);
        mLlTopBar.setPadding(0, height, 0, 0);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText("注 册");
    }

    @OnClick({R.id.ll_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_submit:
                // Only the phone and the first password are read and checked here. The repeat
                // password, alias and full name are read later, in register, and sent unchecked.
                String phone = mEtPhone.getText().toString();
                String pwd = mEtPwd.getText().toString();
                // Checks stop at the first failure. For example, a bad phone with an empty
                // password shows only the phone toast.
                if (!StringUtils.isPhone(phone)) {
                    ToastUtils.showToast("请输入正确手机号");
                    return;
                }
                if (Utils.isEmpty(pwd)) {
                    ToastUtils.showToast("请输入密码");
                    return;
                }
                register(phone, pwd);
                break;
        }
    }

    /**
     * mobile and pwd are the values already validated in onClick. The other three fields are read
     * from their views at the moment of sending.
     */
    private void register(String mobile, String pwd) {
        // 两次密码是否一致由服务器判断
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).register(mobile, pwd,
                mEtPwd2.getText().toString(), mEtAlias.getText().toString(), mEtFullname.getText().toString());
        // The call is asynchronous. The only shown path to finish is onSuccessful, so the screen
        // stays open until a successful response arrives.
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                ToastUtils.showToast("注册成功");
                // The extras userName and password carry the validated values, not a fresh read of
                // the fields. They reach any receiver registered for the action regLogin on the
                // same LocalBroadcastManager.
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("regLogin")
                        .putExtra("userName", mobile)
                        .putExtra("password", pwd));
                finish();
            }
        });
    }
}
