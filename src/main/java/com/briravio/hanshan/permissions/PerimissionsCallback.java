/*
 * Callback reporting a permission request's outcome as PermissionEnum lists, split into a denied
 * case and an all-granted case.
 */
package com.briravio.hanshan.permissions;

import java.util.ArrayList;

public interface PerimissionsCallback{
    //存在不同意的授权
    void onDenied(ArrayList<PermissionEnum> deniedPermissions);

    //都授权
    void onGranted(ArrayList<PermissionEnum> permissions);
}
