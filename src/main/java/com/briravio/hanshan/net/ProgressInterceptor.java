/*
 * Passes each request to the chain unchanged. intercept never reads the size constant or the debug
 * flag.
 */
package com.briravio.hanshan.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Desc:进度拦截器
 */
public class ProgressInterceptor implements Interceptor {

    private final int MAX_SIZE = 1024 * 1024;
    private boolean isDebug = true;

    /**
     * Returns this so the call can be chained while configuring a client.
     */
    public ProgressInterceptor setDebug(boolean debug) {
        isDebug = debug;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request);
    }

}
