/*
 * First step of password recovery: it checks that the entered phone number is registered, sends an
 * SMS code through SMSSDK, and opens Activity_forgot2 with the number once the code is verified.
 * initView initialises MobSDK and initData registers the SMS handler; onDestroy unregisters the
 * handlers, cancels the countdown and clears the static reference. The get-code button calls
 * checkRegister, and only the server's already-exists failure starts the 60-second countdown and
 * requests a code with country code 86. Submit sends the typed code, and the result arriving in
 * handler decides whether the next screen opens.
 */
package com.briravio.hanshan.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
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
import com.mob.MobSDK;

import retrofit2.Call;

/**
 * 忘记密码
 */
public class Activity_forgot1 extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;
    @BindView(R.id.ll_main_top_bar)
    LinearLayout mLlTopBar;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * MobSDK credentials passed to MobSDK.init in initView.
     */
    private String AppKey = "YOUR_MOB_APP_KEY";
    private String APPSECRET = "YOUR_MOB_APP_SECRET";
    /**
     * Stops Activity_forgot2 from opening twice for one verified code; set back to false when a
     * new code has been sent.
     */
    private Boolean isStartVerificationResult = false;
    /**
     * Holds the last created instance; set in initView and cleared when it is destroyed.
     */
    static Activity activity_forgot1;

    @Override
    protected int getLayout() {
        return R.layout.activity_forgot1;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        int height = UIUtil.getStatusBarHeight(this);
        mLlTopBar.setPadding(0, height, 0, 0);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText("忘记密码");
        MobSDK.init(mContext, AppKey, APPSECRET);
        activity_forgot1 = this;
    }

    @Override
    protected void initData() {
        SMSSDK.registerEventHandler(handler);
    }

    private CountDownTimer timer;

    private void countDown() {
        // A 60 s countdown in 1 s ticks, e.g. 45000 ms left shows 45s后重新获取. The button stays
        // disabled until onFinish restores it.
        timer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mBtnGetCode.setEnabled(false);
                mBtnGetCode.setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                resetCodeButton();
            }
        };
        timer.start();
        // The selected state marks the button as counting down; resetCodeButton clears it along
        // with the text and enabled state.
        mBtnGetCode.setSelected(true);
    }

    private void resetCodeButton() {
        mBtnGetCode.setText("获取验证码");
        mBtnGetCode.setSelected(false);
        mBtnGetCode.setEnabled(true);
    }

    @OnClick({R.id.btn_submit, R.id.btn_get_code, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_get_code:
                String phone = mEtPhone.getText().toString();
                // An empty or malformed number is rejected here, before any network call is made.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("手机号码不能为空");
                    return;
                }
                if (!StringUtils.isPhone(phone)) {
                    ToastUtils.showToast("请输入正确手机号");
                    return;
                }
                checkRegister(phone);
                break;
            case R.id.btn_submit:
                if (Utils.isEmpty(mEtPhone.getText().toString())) {
                    ToastUtils.showToast("手机号码不能为空");
                    return;
                }
                if (Utils.isEmpty(mEtCode.getText().toString())) {
                    ToastUtils.showToast("请输入验证码验证码");
                    return;
                }
                String code = mEtCode.getText().toString();
                // The verification result arrives later in handler as
                // EVENT_SUBMIT_VERIFICATION_CODE; nothing else happens here.
                SMSSDK.submitVerificationCode("86", mEtPhone.getText().toString(), code);
                break;
        }
    }

    private void checkRegister(String mobile) {
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).checkRegister(mobile);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                // Success from checkRegister means the number is not registered, so recovery stops
                // with a toast.
                ToastUtils.showToast("手机号不存在");
            }

            @Override
            protected void onFail(String errorMsg) {
                // A registered number comes back as a failure carrying this exact message, which
                // is the only path that sends a code. Any other message goes to the base handling.
                if (errorMsg.equals("手机号已存在")) {
                    countDown();
                    // The phone field is read again here, so the number used is whatever the field
                    // holds when the response arrives.
                    SMSSDK.getVerificationCode("86", mEtPhone.getText().toString());
                } else {
                    super.onFail(errorMsg);
                }
            }
        });
    }


    //接口回调
    EventHandler handler = new EventHandler() {

        @Override
        public void afterEvent(int event, int result, Object data) {
            // Only completed events act: a verified submit opens the next step once, and a sent
            // code only confirms and re-arms the guard.
            if (result == SMSSDK.RESULT_COMPLETE) {//回调完成

                //提交验证码成功
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    if (!isStartVerificationResult) {
                        ToastUtils.showToast("验证成功");
                        startActivity(new Intent(mContext, Activity_forgot2.class)
                                .putExtra("mobile", mEtPhone.getText().toString())
                        );
                        isStartVerificationResult = true;
                    } else {
                        LogUtils.d("已经打开过了");
                    }
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//获取验证码成功
                    ToastUtils.showToast("验证码已发送");
                    isStartVerificationResult = false;
                }

            } else {
                ((Throwable) data).printStackTrace();
                // On failure, data is treated as a Throwable whose message is parsed as JSON for
                // its detail text. A message that is not JSON is only printed, and an empty detail
                // shows no toast.
                Throwable throwable = (Throwable) data;
                try {
                    JSONObject error = JSON.parseObject(throwable.getMessage());
                    //错误描述
                    String des = error.getString("detail");
                    if (!TextUtils.isEmpty(des)) {
                        ToastUtils.showToast(des);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the SMS handler registered in initData so it no longer receives events after
        // this screen is gone.
        SMSSDK.unregisterAllEventHandler();
        if (timer != null) {
            timer.cancel();
        }
        // The static reference is cleared only if it still points at this instance, so a newer
        // instance stored by initView is kept.
        if (activity_forgot1 == this) {
            activity_forgot1 = null;
        }
    }
}
