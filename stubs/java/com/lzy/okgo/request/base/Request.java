// Stands in for OkGo's request.base.Request: request builder run on the given OkHttp client, async or sync.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    private OkHttpClient client;
    private Object tag;
    private CacheMode cacheMode;

    public Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public R params(HttpParams httpParams) {
        if (httpParams != null) params.putAll(httpParams.getUrlParamsMap());
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    /**
     * The count is ignored and a failed call is never sent again, unlike OkGo, which uses it to
     * retry a failed request.
     */
    public R retryCount(int retryCount) {
        return (R) this;
    }

    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** URL and method (and body) of the OkHttp request. */
    protected abstract okhttp3.Request.Builder prepare();

    public Call getRawCall() {
        okhttp3.Request request = prepare().headers(headers.build()).tag(tag).build();
        return (client != null ? client : OkGo.getInstance().getOkHttpClient()).newCall(request);
    }

    public okhttp3.Response execute() throws IOException {
        return getRawCall().execute();
    }

    public void execute(final AbsCallback<T> callback) {
        OkGo.runOnMain(() -> {
            callback.onStart(this);
            // Only a FileCallback with IF_NONE_CACHE_REQUEST reads a cache here, and every other
            // mode or callback always goes to the network, unlike OkGo, whose cache modes apply to
            // any callback.
            if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST && callback instanceof FileCallback) {
                File cached = ((FileCallback) callback).findCachedFile(url);
                if (cached != null) {
                    callback.onCacheSuccess(new Response<>(200, (T) cached, null));
                    callback.onFinish();
                    return;
                }
            }
            Call call;
            try {
                call = getRawCall();
            } catch (RuntimeException e) {
                callback.onError(new Response<T>(-1, null, e));
                callback.onFinish();
                return;
            }
            OkGo.getInstance().addCall(call);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliver(call, callback, new Response<T>(-1, null, e));
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) {
                    Response<T> result;
                    try {
                        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                        result = new Response<>(response.code(), callback.convertResponse(response), null);
                    } catch (Throwable t) {
                        result = new Response<>(response.code(), null, t);
                    } finally {
                        response.close();
                    }
                    deliver(call, callback, result);
                }
            });
        });
    }

    private void deliver(final Call call, final AbsCallback<T> callback, final Response<T> result) {
        OkGo.getInstance().removeCall(call);
        if (call.isCanceled()) return;
        OkGo.runOnMain(() -> {
            if (call.isCanceled()) return;
            if (result.isSuccessful()) callback.onSuccess(result);
            else callback.onError(result);
            callback.onFinish();
        });
    }
}
