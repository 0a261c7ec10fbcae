/*
 * Robolectric tests of PermissionManager's request builder and its static result handler. Every
 * callback is recorded as a string in results, so the order and count of calls can be compared as
 * one list.
 */
package com.briravio.hanshan.permissions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    private final List<String> results = new ArrayList<>();

    private PerimissionsCallback callback() {
        return new PerimissionsCallback() {
            @Override
            public void onDenied(ArrayList<PermissionEnum> denied) {
                results.add("denied " + denied);
            }

            @Override
            public void onGranted(ArrayList<PermissionEnum> granted) {
                results.add("granted " + granted);
            }
        };
    }

    @Test
    public void denialReachesTheCallbackOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionManager.with(activity).tag(1861)
                .permission(PermissionEnum.CAMERA, PermissionEnum.RECORD_AUDIO).callback(callback()).checkAsk();
        // The tag becomes the request code of the system permission request.
        assertEquals(1861, shadowOf(activity).getLastRequestedPermission().requestCode);

        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        int[] answers = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        PermissionManager.handleResult(1861, asked, answers);
        // The same result handed in twice must reach the callback only once, listing only the
        // denied permission; the granted CAMERA brings no onGranted call.
        PermissionManager.handleResult(1861, asked, answers);
        assertEquals(List.of("denied [RECORD_AUDIO]"), results);
    }

    @Test
    public void grantedPermissionsAnswerAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With CAMERA already granted, checkAsk answers through onGranted at once, without a
        // request.
        PermissionManager.with(activity).tag(7).permission(PermissionEnum.CAMERA).callback(callback()).checkAsk();
        assertEquals(List.of("granted [CAMERA]"), results);
    }
}
