package com.briravio.hanshan.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 权限申请：with(context).tag(请求码).permission(...).callback(...).checkAsk()，
 * 结果由 Activity 的 onRequestPermissionsResult 交给 handleResult
 */
public class PermissionManager {
    private static final SparseArray<PermissionManager> PENDING = new SparseArray<>();

    private final Context context;
    private int tag;
    private ArrayList<PermissionEnum> permissions = new ArrayList<>();
    private PerimissionsCallback callback;

    private PermissionManager(Context context) {
        this.context = context;
    }

    public static PermissionManager with(Context context) {
        return new PermissionManager(context);
    }

    public PermissionManager tag(int tag) {
        this.tag = tag;
        return this;
    }

    public PermissionManager permission(PermissionEnum... permissions) {
        this.permissions = new ArrayList<>(Arrays.asList(permissions));
        return this;
    }

    public PermissionManager callback(PerimissionsCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 都已授权时直接回调 onGranted，否则向系统申请未授权的权限
     */
    public void checkAsk() {
        ArrayList<String> asks = new ArrayList<>();
        for (PermissionEnum p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p.getPermission()) != PackageManager.PERMISSION_GRANTED) {
                asks.add(p.getPermission());
            }
        }
        if (asks.isEmpty()) {
            if (callback != null) callback.onGranted(permissions);
            return;
        }
        PENDING.put(tag, this);
        ActivityCompat.requestPermissions((Activity) context, asks.toArray(new String[0]), tag);
    }

    public static void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager manager = PENDING.get(requestCode);
        if (manager == null) {
            return;
        }
        PENDING.remove(requestCode);
        ArrayList<PermissionEnum> granted = new ArrayList<>();
        ArrayList<PermissionEnum> denied = new ArrayList<>();
        for (PermissionEnum p : manager.permissions) {
            int index = Arrays.asList(permissions).indexOf(p.getPermission());
            if (index < 0 || grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                granted.add(p);
            } else {
                denied.add(p);
            }
        }
        if (manager.callback == null) {
            return;
        }
        if (denied.isEmpty()) {
            manager.callback.onGranted(granted);
        } else {
            manager.callback.onDenied(denied);
        }
    }
}
