/*
 * Stand-in for LogUtils (com.apkfuns.logutils), which no registry here serves: the calls the app
 * makes, written to android.util.Log; objects are printed as JSON and throwables with their stack.
 */
package com.apkfuns.logutils;

import android.util.Log;

import com.alibaba.fastjson.JSON;

public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(Object msg) {
        Log.d(TAG, text(msg));
    }

    public static void d(String msg, Object... args) {
        Log.d(TAG, format(msg, args));
    }

    public static void i(Object msg) {
        Log.i(TAG, text(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, text(msg));
    }

    public static void e(String msg, Object... args) {
        Log.e(TAG, format(msg, args));
    }

    /**
     * Extra arguments are appended after the message with spaces between them, unlike LogUtils,
     * which substitutes them into the format placeholders of msg.
     */
    private static String format(String msg, Object... args) {
        if (args == null || args.length == 0) {
            return text(msg);
        }
        StringBuilder sb = new StringBuilder(msg == null ? "null" : msg);
        for (Object arg : args) {
            sb.append(' ').append(text(arg));
        }
        return sb.toString();
    }

    private static String text(Object msg) {
        if (msg == null) {
            return "null";
        }
        if (msg instanceof Throwable) {
            return Log.getStackTraceString((Throwable) msg);
        }
        if (msg instanceof CharSequence || msg instanceof Number || msg instanceof Boolean) {
            return msg.toString();
        }
        try {
            return JSON.toJSONString(msg, true);
        } catch (RuntimeException e) {
            return String.valueOf(msg);
        }
    }
}
