/*
 * Static helpers that send work either to a shared background thread pool or to the main thread.
 * Main-thread work goes through one lazily created Handler bound to the main Looper. Background
 * runs go through getExecutor, which builds the pool on first use. Plain posts, delayed posts,
 * tokened posts and removals all share the same Handler, so a token or Runnable posted by one
 * method can be cancelled by the removal methods.
 */
package com.briravio.hanshan.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppOperator {

    private static final int CORE_POOLSIZE = 2;

    private static final int MAXIMUM_POOLSIZE = 6;
    private static final int WORKQUEUE_SIZE = 10;
    private static ExecutorService threadPool;

    /**
     * Double-checked locking builds the pool once; newFixedThreadPool gives six threads and an
     * unbounded queue, so extra tasks wait rather than being rejected.
     */
    public static Executor getExecutor() {
        if (threadPool == null) {
            synchronized (AppOperator.class) {
                if (threadPool == null) {
                    threadPool = Executors.newFixedThreadPool(MAXIMUM_POOLSIZE);
                }
            }
        }
        return threadPool;
    }

    private static Handler mHandler;

    public static void runOnMainThread(Runnable runnable) {
        if (mHandler == null)
            mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(runnable);
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long delay) {
        if (mHandler == null)
            mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(runnable, delay);
    }

    /**
     * The token lets removeWithToken cancel this runnable, along with anything else posted under
     * the same token, before it runs.
     */
    public static void runOnMainThreadDelayedWithToken(Runnable runnable, Object token, long delay) {
        if (mHandler == null)
            mHandler = new Handler(Looper.getMainLooper());
        // postAtTime 以开机时间(uptime)为基准
        mHandler.postAtTime(runnable, token, SystemClock.uptimeMillis() + delay);
    }

    public static void runOnThread(Runnable runnable) {
        getExecutor().execute(runnable);
    }

    /**
     * A null token removes every pending callback and message on the shared Handler.
     */
    public static void removeWithToken(Object token) {
        if (mHandler == null)
            mHandler = new Handler(Looper.getMainLooper());
        mHandler.removeCallbacksAndMessages(token);
    }

    /**
     * Only cancels a pending post; a runnable that is already running is not stopped.
     */
    public static void remove(Runnable runnable) {
        if (mHandler == null)
            mHandler = new Handler(Looper.getMainLooper());
        mHandler.removeCallbacks(runnable);
    }
}
