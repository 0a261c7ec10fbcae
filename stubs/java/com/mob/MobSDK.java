/*
 * Stand-in for MobSDK (com.mob), which no registry here serves: the SDK set-up, which keeps nothing.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    /**
     * Ignores every argument and does nothing.
     */
    public static void init(Context context, String appKey, String appSecret) {
    }
}
