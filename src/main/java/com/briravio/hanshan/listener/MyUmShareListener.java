/*
 * UMeng share callback that logs each stage of a share together with its platform. Only a failure
 * reaches the user, as a toast; start, success and cancel are only logged.
 */
package com.briravio.hanshan.listener;

import com.apkfuns.logutils.LogUtils;
import com.briravio.hanshan.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MyUmShareListener implements UMShareListener {

    /**
     * 分享开始的回调
     *
     * @param platform 平台类型
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
        LogUtils.d(platform);
        LogUtils.d("分享启动");

    }

    /**
     * 分享成功的回调
     *
     * @param platform 平台类型
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
        LogUtils.d(platform);
        LogUtils.d("分享成功");
    }

    /**
     * 分享失败的回调
     *
     * @param platform 平台类型
     * @param t        错误原因
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        LogUtils.d(platform);
        LogUtils.e("分享出错");
        // The Throwable is logged and also printed below, so failures show up in both outputs.
        LogUtils.e(t);

        // A message containing the not-installed text gets a specific toast. A null message is
        // checked first, so it falls through to the generic failure toast instead of throwing.
        if (t.getMessage() != null && t.getMessage().contains("没有安装应用")) {
            ToastUtils.showToast("分享出错,没有安装应用");
        } else {
            ToastUtils.showToast("分享失败");
        }
        t.printStackTrace();
    }

    /**
     * 分享取消的回调
     *
     * @param platform 平台类型
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
        LogUtils.d("取消分享");
        LogUtils.d(platform);
    }
}
