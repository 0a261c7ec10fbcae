/*
 * Callback receiving granted or denied permissions as non-null string arrays.
 */
package com.briravio.hanshan.permissions;

import androidx.annotation.NonNull;

/**
 * Describe:权限回调
 */
public interface PermissionListener {
    void permissionGranted(@NonNull String[] permission);
    void permissionDenied(@NonNull String[] permission);
}
