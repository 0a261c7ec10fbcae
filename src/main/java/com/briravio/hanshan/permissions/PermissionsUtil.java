package com.briravio.hanshan.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * 权限申请（字符串形式），结果由 Activity 的 onRequestPermissionsResult 交给 handleResult
 */
public class PermissionsUtil {
    private static final int REQUEST_CODE = 2019;
    private static PermissionListener pendingListener;

    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        ArrayList<String> asks = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                asks.add(p);
            }
        }
        if (asks.isEmpty()) {
            listener.permissionGranted(permissions);
            return;
        }
        pendingListener = listener;
        ActivityCompat.requestPermissions((Activity) context, asks.toArray(new String[0]), REQUEST_CODE);
    }

    public static void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pendingListener == null) {
            return;
        }
        PermissionListener listener = pendingListener;
        pendingListener = null;
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // 取消的请求结果为空，不算允许
        if (permissions.length > 0 && denied.isEmpty()) {
            listener.permissionGranted(permissions);
        } else {
            listener.permissionDenied(denied.toArray(new String[0]));
        }
    }
}
