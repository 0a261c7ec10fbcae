/*
 * Changes the signed-in user's password. The back arrow closes the screen, and confirm sends the
 * user id stored under "userId" together with the three typed passwords to the server. On success
 * it shows the server's content message, stores the second field as the saved password and closes.
 */
package com.briravio.hanshan.module.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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

import retrofit2.Call;

/**
 * 修改密码：原密码、新密码、确认密码，结果以服务器的提示为准
 */
public class ModifyPwdActivity extends BaseActivity {

    @BindView(R.id.ed_pwd_f)
    EditText ed_1;
    @BindView(R.id.ed_pwd_nf)
    EditText ed_2;
    @BindView(R.id.ed_pwd_ncf)
    EditText ed_3;
    @BindView(R.id.tv_confim_f)
    TextView tv_confim;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.ll_main_top_bar)
    LinearLayout ll_top_bar;

    @Override
    protected int getLayout() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the top bar by the status bar height so that its content sits below the status bar
        // that ImmersionBar draws over.
        int height = UIUtil.getStatusBarHeight(this);
        ll_top_bar.setPadding(0, height, 0, 0);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        tv_title.setText("修改密码");
        ll_back.setOnClickListener(v -> finish());
        tv_confim.setOnClickListener(v -> modifyPassword());
    }

    private void modifyPassword() {
        // The three fields are sent in the order ed_1, ed_2, ed_3 with no local check, so empty or
        // mismatched entries are judged only by the server.
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).modifyPassword(SpUtils.getString("userId"),
                ed_1.getText().toString(), ed_2.getText().toString(), ed_3.getText().toString());
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                // The toast text is whatever the response holds under the content key.
                ToastUtils.showToast(response.getString("content"));
                // 登录页用存下的密码预填
                SpUtils.put("pwd", ed_2.getText().toString());
                finish();
            }
        });
    }
}
