/*
 * Turns Retrofit callbacks into a success path and a failure path. A successful HTTP body is
 * converted to JSON with fastjson and read back as StringResult, and onSuccessful gets the
 * original body only when that result reports success or status "1". Every other outcome goes to
 * onFail with a message. onFail shows a toast, and for one login-related server message it also
 * removes the stored "user_info" entry.
 */
package com.briravio.hanshan.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.apkfuns.logutils.LogUtils;
import com.briravio.hanshan.module.entity.StringResult;
import com.briravio.hanshan.net.body.IProgressListener;
import com.briravio.hanshan.utils.SpUtils;
import com.briravio.hanshan.utils.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallBack<T> implements Callback<T>, IProgressListener {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            T t = response.body();
            // The JSON round trip lets a body of any type T be checked against the shared status
            // fields, so subclasses never deal with StringResult themselves.
            StringResult result = JSON.parseObject(JSON.toJSONString(t), StringResult.class);
            if (result.isSuccessful() || result.getStatus().equals("1")) {//true 或者status为1
                onSuccessful(call, t);
            } else {
                String msg = result.getContent();
                LogUtils.e(TextUtils.isEmpty(msg) ? "接口调用出错" : msg);
                // When the content is empty or missing, the same generic error text is both logged
                // and shown.
                onFail(!TextUtils.isEmpty(msg) ? msg : "接口调用出错");
            }
        } else {
            LogUtils.d(response);
            int code = response.code();
            String msg = response.message();
            LogUtils.e("RESPONSE code is " + code + ": " + msg);
            // For a non-2xx status only the HTTP reason phrase reaches onFail, and that phrase can
            // be empty.
            onFail(msg);
        }
    }

    public abstract void onSuccessful(Call<T> call, T body);

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        LogUtils.e(t);
        String err = "未知异常";
        // The checks run in order and map each exception type to a user message. Any other
        // Throwable keeps the default unknown-error text.
        if (t instanceof JSONException
                || t instanceof ParseException) {//数据解析异常
            err = "解析异常";
        } else if (t instanceof ConnectException) {
            err = "网络异常";
        } else if (t instanceof UnknownHostException //服务器地址设置错误，host 不存在
                || t instanceof SocketTimeoutException) {
            err = "连接超时，请检查网络";
        }
        onFail(err);
    }

    /**
     * Subclasses that override this without calling super lose both the toast and the clearing of
     * the stored user info.
     */
    protected void onFail(String errorMsg) {
        if (errorMsg.contains("未登录会员不能执行此操作")) {
            SpUtils.remove("user_info");
        }
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void onProgress(long progress) {
        LogUtils.d("上传进度" + progress);
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
        LogUtils.d("上传进度 totalBytes: " + totalBytes + ",currentBytes:" + currentBytes);
    }
}
