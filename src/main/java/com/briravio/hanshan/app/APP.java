/*
 * Holds process-wide state behind a static singleton that onCreate publishes before anything else
 * runs. Start-up also points RetrofitApi at Constant.BASE_URL and registers SmartRefreshLayout's
 * default header and footer creators once for every list. Afterwards the object serves as a
 * holder: a lazily built MyOkHttp that reuses RetrofitApi's OkHttpClient, and the logged-in
 * UserInfo kept as one fastjson string in SpUtils.
 */
package com.briravio.hanshan.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.briravio.hanshan.common.Constant;
import com.briravio.hanshan.module.entity.UserInfo;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.SpUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tsy.sdk.myokhttp.MyOkHttp;

/**
 * 应用入口：保存全局实例、登录用户、公共网络配置和列表的刷新头尾
 */
public class APP extends Application {
    private static APP instance;
    private MyOkHttp myOkHttp;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance and getContext read this field, so getContext must not be called before
        // onCreate has run.
        instance = this;
        RetrofitApi.setBaseUrl(Constant.BASE_URL);
        // 列表的下拉刷新头和上拉加载尾：刷新、加载的状态由它们结束
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static APP getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public MyOkHttp getMyOkHttp() {
        if (myOkHttp == null) {
            // Built on first use around RetrofitApi's OkHttpClient, so both HTTP paths share one
            // client configuration.
            myOkHttp = new MyOkHttp(RetrofitApi.getOkHttpClient());
        }
        return myOkHttp;
    }

    /**
     * 登录用户保存在 SpUtils 的 "user_info" 中
     */
    public void saveUserInfo(UserInfo userInfo) {
        SpUtils.put("user_info", JSON.toJSONString(userInfo));
    }

    public UserInfo getUserInfo() {
        String json = SpUtils.getString("user_info");
        // A missing or empty entry means nobody is logged in and yields null, which is what
        // checkUser tests and what cleanUserInfo restores.
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, UserInfo.class);
    }

    public boolean checkUser() {
        return getUserInfo() != null;
    }

    public void cleanUserInfo() {
        SpUtils.remove("user_info");
    }
}
