/*
 * Wraps each response body in a ProgressResponseBody bound to the listener given at construction.
 */
package com.dalrerio.library.networks;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 下载进度拦截器: 用 ProgressResponseBody 包装响应体
 */
public class ProgressInterceptor implements Interceptor {
    private ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // newBuilder keeps status and headers; only the body is replaced, after the request has
        // gone through unchanged.
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }
}
