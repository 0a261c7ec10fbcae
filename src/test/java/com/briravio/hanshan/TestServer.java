/*
 * Runs one HanShanServer per JVM and makes it the JVM's HTTP proxy through the http.proxyHost and
 * http.proxyPort properties, so requests the app builds for its own hosts reach that local server.
 * Tests call reset before each case. reset first re-arms static UI state, then calls start and
 * asks the server over a direct connection to reload its data. network swaps the proxy port and
 * empties the connection pools of the app's OkHttp clients. idleUntil drives Robolectric's main
 * looper while a test waits for an answer.
 */
package com.briravio.hanshan;

import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briravio.hanshan.app.APP;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.server.HanShanServer;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.setStaticField;

/**
 * Starts the server stand-in (stubs/server) once per JVM as the JVM's HTTP proxy, so the app's own
 * URLs reach it; resets it between tests; idles the main looper until the app has had its answer.
 */
public class TestServer {
    /**
     * System property key that holds the server's port as a decimal string. It is null until start
     * has run once in this JVM.
     */
    private static final String PORT = "hanshan.server.port";

    /** Idempotent. The port is kept in a system property, so a class loader of another sandbox finds the same server. */
    public static synchronized void start() {
        // Only the first caller creates a server. Later calls, including those from reset and from
        // other sandbox class loaders, reuse the stored port.
        if (System.getProperty(PORT) == null) {
            try {
                // The number the server reports from port() becomes the stored value. A failure to
                // open it is rethrown unchecked and fails the test.
                System.setProperty(PORT, String.valueOf(new HanShanServer(0).port()));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        // Set on every call, not just the first, so that a proxy port changed by network(false) is
        // pointed back at the server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", System.getProperty(PORT));
    }

    /**
     * Reloads the server's data and forgets what earlier calls changed. Also re-arms ButterKnife's
     * click debounce: its flag is static, and the runnable that sets it back is dropped when
     * Robolectric clears the main looper between tests, so a test ending right after a click would
     * leave every @OnClick of the next test dead. Drops LocalBroadcastManager's static instance,
     * whose receivers (login forms of earlier tests) would otherwise still hear "regLogin".
     */
    public static void reset() {
        // Reflection on a private static field. If the field cannot be found, the error becomes an
        // unchecked exception that fails the test.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The target is null because the field is static.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        // With mInstance null, the next LocalBroadcastManager.getInstance builds a fresh instance
        // with no receivers.
        setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // Makes sure the server exists and the proxy is restored before the reset request goes
        // out.
        start();
        try {
            // Proxy.NO_PROXY ignores the http.proxy* properties, so the reset reaches the server
            // directly even while network(false) has pointed the proxy at port 1.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + System.getProperty(PORT) + "/reset")
                    .openConnection(Proxy.NO_PROXY);
            // getResponseCode sends the request. Any status other than 200 fails the test at once
            // instead of letting it run on old data.
            if (c.getResponseCode() != 200) fail("server reset failed");
            c.disconnect();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Down: the JVM's proxy points at a closed port, as with no network, and the app's kept
     * connections are dropped. Up: the proxy is the server again (reset does that too).
     */
    public static void network(boolean up) {
        // Only new connections read this property.
        System.setProperty("http.proxyPort", up ? System.getProperty(PORT) : "1");
        // Connections already pooled through the proxy would keep reaching the server whatever the
        // property says. Evicting them forces every client to connect again under the new setting.
        // That covers each Retrofit in RetrofitApi's retrofitMap and the client inside the app's
        // getMyOkHttp().
        for (Retrofit r : ((Map<String, Retrofit>) getField(RetrofitApi.getInstance(), "retrofitMap")).values()) {
            ((OkHttpClient) r.callFactory()).connectionPool().evictAll();
        }
        ((OkHttpClient) getField(APP.getInstance().getMyOkHttp(), "client")).connectionPool().evictAll();
    }

    /** Idles the main looper until cond holds; fails the test after about 10 s. */
    public static void idleUntil(BooleanSupplier cond) {
        // The deadline is measured in real time, so it counts the sleeps between rounds.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs every task due on the main looper, including callbacks that network threads
            // posted since the last round.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            // Checked after the condition, so a condition met on the final round still passes.
            if (System.currentTimeMillis() > end) fail("timed out waiting for the condition");
            try {
                // The short pause gives background threads time to deliver answers before the next
                // idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
