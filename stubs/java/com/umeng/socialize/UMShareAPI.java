/*
 * Stand-in for UMeng share (com.umeng.socialize), which no registry here serves: third-party
 * sign-in answers with this stand-in's one profile for the platform asked; the rest does nothing.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** onComplete 的 action：取用户资料 */
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            // This stub answers with the fixed profile below and never calls onError or onCancel,
            // unlike UMeng, which gets the member's data from the QQ or WeChat app.
            listener.onComplete(platform, ACTION_GET_PROFILE, profile(platform));
        });
    }

    private static Map<String, String> profile(SHARE_MEDIA platform) {
        String key = platform.name().toLowerCase();
        Map<String, String> data = new HashMap<>();
        data.put("uid", key + "-uid-0001");
        data.put("name", platform == SHARE_MEDIA.QQ ? "QQ用户" : "微信用户");
        data.put("gender", "男");
        data.put("iconurl", "http://app.example/upload/avatar/" + key + ".png");
        return data;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
