/*
 * Lazily created singleton that hands out Retrofit service implementations, caching one Retrofit
 * per base URL. A null or empty base falls back to the static default, which setBaseUrl replaces.
 * Each new Retrofit gets the fastjson converter and a fresh client from getOkHttpClient. Static
 * helpers wrap files as multipart parts, one of them reporting upload progress through
 * RequestProgressBody.
 */
package com.briravio.hanshan.net;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.briravio.hanshan.BuildConfig;
import com.briravio.hanshan.net.body.IProgressListener;
import com.briravio.hanshan.net.body.RequestProgressBody;
import com.briravio.hanshan.net.converter.FastJsonConverterFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

//单例模式
public class RetrofitApi {

    /**
     * Created lazily in getInstance while holding LOCK.
     */
    private static RetrofitApi sInstance = null;
    private static final Object LOCK = new Object();
    /**
     * Holds whichever Retrofit getRetrofit returned last. Only getRetrofit writes it.
     */
    private Retrofit retrofit;
    private static String sBaseUrl = "https://www.baidu.com";//设置默认的base url
    private Map<String, Retrofit> retrofitMap = new HashMap<>();

    private Retrofit getRetrofit(String base) {
        String baseUrl;
        if (TextUtils.isEmpty(base)) {
            baseUrl = sBaseUrl;
        } else {
            baseUrl = base;
        }

        if (retrofitMap.get(baseUrl) != null) {
            retrofit = retrofitMap.get(baseUrl);
            return retrofit;
        } else {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .client(getOkHttpClient())
                    .build();
            retrofitMap.put(baseUrl, retrofit);
            return retrofit;

        }


    }


    //设置公共的BASEURL
    public static void setBaseUrl(String baseUrl) {
        // Only lookups made later with an empty base see the new value. Retrofits already cached
        // under the old URL stay in the map, and services created from them keep that old address.
        sBaseUrl = baseUrl;

    }

    public static <T> T getService(Class<T> tClass) {

        // create returns a new proxy on each call, but the underlying Retrofit and its client are
        // shared per base URL.
        return getInstance().getRetrofit(null).create(tClass);
    }

    public static <T> T getService(String baseUrl, Class<T> tClass) {

        return getInstance().getRetrofit(baseUrl).create(tClass);
    }


    //单例实例化RetrofitApi
    public static RetrofitApi getInstance() {
        // Holding the lock makes the null check and the creation one step, so concurrent first
        // calls cannot each build an instance.
        synchronized (LOCK) {
            if (sInstance == null) {
                sInstance = new RetrofitApi();
            }
            return sInstance;
        }
    }


    /**
     * 构建图片文件
     *
     * @param fileKey key
     * @param file    file 文件
     * @return 文件
     */
    public static MultipartBody.Part fileToMultipartBodyPart(String fileKey, File file) {
        // The whole file becomes one form part named fileKey, with the file's own name as the
        // filename and content type multipart/form-data.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part photo = MultipartBody.Part.createFormData(fileKey, file.getName(), photoRequestBody);
        return photo;
    }

    /**
     * 构建图片文件，带回调
     *
     * @param fileKey key
     * @param file    file 文件
     * @return 文件
     */
    public static MultipartBody.Part fileToMultipartBodyPartWithCallBack(String fileKey, File file, IProgressListener listener) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The wrapper reports bytes to the listener as the body is written. BaseCallBack
        // implements IProgressListener, so a callback can be passed here.
        RequestProgressBody progressRequestBody = new RequestProgressBody(requestBody, listener);
        MultipartBody.Part photo = MultipartBody.Part.createFormData(fileKey, file.getName(), progressRequestBody);
        return photo;
    }

    public static OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Add logger interceptor
        if (BuildConfig.DEBUG) {
            httpClient.addInterceptor(new LoggingInterceptor());
        }
        // Set read/connect/write timeout
        httpClient.readTimeout(20, TimeUnit.SECONDS);
        httpClient.connectTimeout(20, TimeUnit.SECONDS);
        httpClient.writeTimeout(20, TimeUnit.SECONDS);

        return httpClient.build();
    }

    public static OkHttpClient getUnsafeOkHttpClient() {
        try {
            // Builds a client with no interceptors, 10-second timeouts and retry on connection
            // failure. Any exception is logged and rethrown as a RuntimeException.
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .retryOnConnectionFailure(true)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
            return okHttpClient;
        } catch (Exception e) {
            LogUtils.e("设置签名证书管理器", e);
            throw new RuntimeException(e);
        }
    }

}
