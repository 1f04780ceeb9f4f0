// Replacement for okhttputils (com.zhy.http.okhttp, not served): GET requests with query
// params through the installed OkHttp client, answered on the main thread.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpClient sClient;

    public static OkHttpUtils initClient(OkHttpClient client) {
        sClient = client;
        return new OkHttpUtils();
    }

    public static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }
}
