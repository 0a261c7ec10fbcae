/*
 * Shows short text messages through one shared Toast, posted to the main thread by
 * AppOperator.runOnMainThread. Empty or null strings are dropped. The first message creates the
 * toast with short duration; later ones reuse it, replacing its text and switching it to long
 * duration.
 */
package com.briravio.hanshan.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.briravio.hanshan.app.APP;

public class ToastUtils {
    protected static Toast toast = null;
    public static void showToast(final String str) {
        if (TextUtils.isEmpty(str))
            return;
        AppOperator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (null == toast) {
                    toast = Toast.makeText(APP.getInstance(),
                            str, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(str);
                    toast.setDuration(Toast.LENGTH_LONG);
                }
                toast.show();
            }
        });
    }

    /**
     * Resolves the string resource through the application's resources, then takes the same path
     * as the text overload.
     */
    public static void showToast(int res) {
        showToast(APP.getInstance().getResources()
                .getString(res));
    }
}
