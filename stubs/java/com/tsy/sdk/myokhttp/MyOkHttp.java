/*
 * Stand-in for MyOkHttp (com.tsy.sdk.myokhttp), which no registry here serves: form POSTs sent
 * through OkHttp, answered on the main thread to the response handler.
 */
package com.tsy.sdk.myokhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tsy.sdk.myokhttp.response.IResponseHandler;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyOkHttp {
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MyOkHttp(OkHttpClient client) {
        this.client = client;
    }

    public void post(Context context, String url, Map<String, String> params, IResponseHandler handler) {
        // The context is dropped, whereas the library tags the request with it so calls can be
        // cancelled by context.
        post(url, params, handler);
    }

    public void post(String url, Map<String, String> params, final IResponseHandler handler) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> handler.onFailure(0, "fail status=" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } finally {
                    response.close();
                }
                mainHandler.post(() -> {
                    // Only a RawResponseHandler hears of success; the library also parses the body
                    // for its JSON and Gson handlers.
                    if (!response.isSuccessful()) {
                        handler.onFailure(code, "fail status=" + code);
                    } else if (handler instanceof RawResponseHandler) {
                        ((RawResponseHandler) handler).onSuccess(code, body);
                    }
                });
            }
        });
    }
}
