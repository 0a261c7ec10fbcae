/*
 * Shows the personal center: the logged-in user's avatar and nickname, or a login prompt, plus
 * entries leading to calendar, password change, about page, weather, settings and login. initData
 * fills the header from the app-wide user info and is called again from onResume, so returning
 * from login or settings refreshes it. Clicks use mContext, which initData sets.
 */
package com.briravio.hanshan.module.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.briravio.hanshan.R;
import com.briravio.hanshan.app.APP;
import com.briravio.hanshan.base.BaseActivity;
import com.briravio.hanshan.imageLoader.GlideLoader;
import com.briravio.hanshan.module.entity.UserInfo;
import com.briravio.hanshan.utils.StringUtils;
import com.briravio.hanshan.utils.Utils;
import com.briravio.hanshan.view.TextViewDrawable;

import de.hdodenhof.circleimageview.CircleImageView;

//  个人中心
public class PersonalActivity extends BaseActivity {

    @BindView(R.id.space_reset_password)
    View mSpaceResetPassword;
    @BindView(R.id.tvd_reset_password)
    TextViewDrawable mTvdResetPassword;
    @BindView(R.id.civ_head_m)
    CircleImageView mCivHead;
    @BindView(R.id.tv_name_m)
    TextView mTvName;

    @Override
    protected int getLayout() {
        return R.layout.activity_hy;
    }

    @Override
    protected void initData() {
        if (APP.getInstance().checkUser()) {
            UserInfo userInfo = APP.getInstance().getUserInfo();
            LogUtils.d(userInfo);
            // A missing avatar URL falls back to the bundled default head image.
            if (!Utils.isEmpty(userInfo.getAvatar())) {
                GlideLoader.loadNoPlace(userInfo.getAvatar(), mCivHead);
            } else {
                mCivHead.setImageResource(R.mipmap.img_defult_head);
            }
            // An empty alias shows a placeholder text; otherwise the alias is passed through
            // StringUtils.mobileEncrypt before display.
            mTvName.setText(Utils.isEmpty(userInfo.getAlias()) ? "还没有昵称！" : StringUtils.mobileEncrypt(userInfo.getAlias()));
            // 有登录类型时隐藏重置密码
            mTvdResetPassword.setVisibility(TextUtils.isEmpty(userInfo.getLoad_class()) ? View.VISIBLE : View.GONE);
            // The spacer is toggled together with the reset-password row, so no gap is left when
            // the row is hidden.
            mSpaceResetPassword.setVisibility(TextUtils.isEmpty(userInfo.getLoad_class()) ? View.VISIBLE : View.GONE);

        } else {
            mTvName.setText("登录/注册");
            mCivHead.setImageResource(R.mipmap.img_defult_head);
        }

        // onClick starts activities from mContext, so taps depend on initData having set it.
        mContext = this;
    }

    @OnClick({R.id.ll_back, R.id.tvd_calendar, R.id.tvd_reset_password, R.id.tvd_about, R.id.tvd_weather, R.id.tvd_common_set, R.id.civ_head_m, R.id.tv_name_m})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:          //  返回
                finish();
                break;
            case R.id.tvd_calendar:         //  日历
                startActivity(new Intent(mContext, CalendarActivity.class));
                break;
            case R.id.tvd_reset_password:           //  修改密码
                // Users who are not logged in are sent to the login screen instead of password
                // change.
                if (APP.getInstance().checkUser())
                    startActivity(new Intent(mContext, ModifyPwdActivity.class));
                else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.tvd_about:            //  关于我们
                Intent intent = new Intent(mContext, WebviewActivity2.class);
                intent.putExtra("url", "http://media-portal.example/apk/hs.html");
                intent.putExtra("title", "关于我们");
                intent.putExtra("isCanShare", true);
                startActivity(intent);
                break;
            case R.id.tvd_weather:          //  天气
                startActivity(new Intent(mContext, WebviewActivity2.class)
                        .putExtra("url", "http://wx.weather.com.cn/mweather/101220503.shtml#1")
                        .putExtra("title", "天气")
                );
                break;

            case R.id.tvd_common_set:        //   设置
                startActivity(new Intent(mContext, SetActivity.class));
                break;

            case R.id.civ_head_m:           //  头像
            case R.id.tv_name_m:           //  昵称
                // Tapping the avatar or name only does something when logged out, opening the
                // login screen.
                if (!APP.getInstance().checkUser()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-running initData on every resume updates the header after login, logout or profile
        // changes made in other screens.
        initData();
    }
}
