/*
 * Wraps OkGo requests for the app. Every method except syncGetStreamProgress passes the address
 * through UrlUtils.combineUrl, logs it, builds a new OkHttpClient with the current timeout and a
 * cookie store kept in the default SharedPreferences, tags the request with the Context, and runs
 * it. The asynchronous calls hand the Context to a JsonCallback, which shows errors and closes the
 * loading dialog that the *Loading methods open. Timeout and post title are held by the one shared
 * instance, so a value set through withTimeOut or withPostTitle stays in force for every later
 * request. Requests can be cancelled per Context through cancel.
 */
package com.dalrerio.library.networks;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.dalrerio.library.commons.FileUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.UrlUtils;
import com.dalrerio.library.dialog.DownloadDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装网络请求
 */
public class HttpUtils {

    public static String WebUrl;

    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile HttpUtils mInstance;

    /**
     * In seconds; buildClient applies it to the connect, write and read timeouts alike.
     */
    private int timeOut = 10;

    /**
     * When set, replaces the default loading text in getLoading, postJsonLoading and the form
     * postLoading; the file-upload postLoading always shows its own text.
     */
    private String postTitle;

    public static HttpUtils getInstance() {
        // The outer test skips the lock once the instance exists; the inner test stops two threads
        // that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (HttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new HttpUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns this for chaining, but it changes the shared instance, so the new timeout also
     * applies to every later request made through getInstance.
     */
    public HttpUtils withTimeOut(int time) {
        this.timeOut = time;
        return this;
    }

    public HttpUtils withPostTitle(String postTitle) {
        this.postTitle = postTitle;
        return this;
    }

    /**
     * get异步请求
     *
     * @param context 上下文
     * @param url     api地址
     * @param params  参数
     */
    public <T> void get(final Context context, final String url, HttpParams params, JsonCallback<T> callback) {
        // Only the log line shows the params; the request adds them itself through params(), so a
        // GET sends them as the query.
        final String cUrl = convertUrl("GET", url, params);
        // The Context must reach the callback before execute, because onError uses it to show
        // toasts.
        callback.setContext(context);
        OkHttpClient client = buildClient(context);
        // retryCount(0) means a failed request is not retried, and tag(context) lets
        // cancel(context) stop it.
        OkGo.<T>get(cUrl)
                .params(params)
                .headers("User-Agent", "Android")
                .retryCount(0)
                .client(client)
                .tag(context)
                .execute(callback);
    }

    /**
     * get异步请求(带HttpLodingDialog加载框)
     *
     * @param context 上下文
     * @param url     api地址
     * @param params  参数
     */
    public <T> void getLoading(final Context context, final String url, HttpParams params, JsonCallback<T> callback) {
        final String cUrl = convertUrl("GET", url, params);
        callback.setContext(context);
        // The dialog opened here is closed by JsonCallback.onFinish once the request ends.
        MessageUtils.showLoading(context, postTitle == null ? "加载中..." : postTitle);
        OkHttpClient client = buildClient(context);
        OkGo.<T>get(cUrl)
                .params(params)
                .headers("User-Agent", "Android")
                .retryCount(0)
                .client(client)
                .tag(context)
                .execute(callback);
    }

    /**
     * post异步请求
     *
     * @param context 上下文
     * @param url     api地址
     * @param params  参数
     */
    public <T> void post(final Context context, final String url, HttpParams params, JsonCallback<T> callback) {
        final String cUrl = convertUrl("Post", url, params);
        callback.setContext(context);
        OkHttpClient client = buildClient(context);
        OkGo.<T>post(cUrl)
                .headers("Content-type", "application/x-www-form-urlencoded; charset=UTF-8")
                .headers("User-Agent", "Android")
                .params(params)
                .retryCount(0)
                .tag(context)
                .client(client)
                .execute(callback);

    }

    /**
     * json方式post异步请求 有loading框
     *
     * @param context 上下文
     * @param url     api地址
     * @param data    参数
     */
    public <T> void postJsonLoading(final Context context, final String url, Object data, JsonCallback<T> callback) {
        final String cUrl = convertUrl(url);
        callback.setContext(context);
        MessageUtils.showLoading(context, postTitle == null ? "保存中..." : postTitle);
        OkHttpClient client = buildClient(context);
        // Gson serializes the whole object, and the result is sent as a raw JSON body rather than
        // as form fields.
        String dataStr = new Gson().toJson(data);
        OkGo.<T>post(cUrl)
                .upString(dataStr, MediaType.parse("application/json"))
                .headers("User-Agent", "Android")
                .retryCount(0)
                .tag(context)
                .client(client)
                .execute(callback);
    }

    /**
     * xxx方式post异步请求 加载框
     *
     * @param context 上下文
     * @param url     api地址
     * @param params  参数
     */
    public <T> void postLoading(final Context context, final String url, HttpParams params, JsonCallback<T> callback) {
        final String cUrl = convertUrl("POST", url, params);
        callback.setContext(context);
        MessageUtils.showLoading(context, postTitle == null ? "保存中..." : postTitle);
        OkHttpClient client = buildClient(context);
        OkGo.<T>post(cUrl)
                .headers("Content-type", "application/x-www-form-urlencoded; charset=UTF-8")
                .headers("User-Agent", "Android")
                .params(params)
                .retryCount(0)
                .tag(context)
                .client(client)
                .execute(callback);
    }

    /**
     * Blocks the calling thread. The response is closed unread, and IO failures are only printed.
     */
    public <T> void postSync(final Context context, final String url, HttpParams params) {
        final String cUrl = convertUrl("POST", url, params);
        OkHttpClient client = buildClient(context);
        try {
            OkGo.<T>post(cUrl)
                    .headers("Content-type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .headers("User-Agent", "Android")
                    .params(params)
                    .retryCount(0)
                    .tag(context)
                    .client(client)
                    .execute().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks the calling thread and expects a body with "success" and "data" fields. It returns
     * data parsed into tClass when success reads as "true"; in every other case, including IO and
     * JSON failures, it returns null.
     */
    public <T> T getSync(final Context context, final String url, HttpParams params, Class<T> tClass) {
        final String cUrl = convertUrl("GET", url, params);
        OkHttpClient client = buildClient(context);
        try {
            String resultStr = OkGo.<String>get(cUrl)
                    .params(params)
                    .retryCount(0)
                    .tag(context)
                    .client(client)
                    .execute().body().string();
            JSONObject reJson = new JSONObject(resultStr);
            if ("true".equals(reJson.getString("success"))) {
                Gson gson = new Gson();
                return gson.fromJson(reJson.getString("data"), tClass);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 下载文件
     */
    public void download(final FragmentActivity context, String url, String saveDir, String title, boolean hasDialog,
                         final FileDownloadCallback callback) {
        String dFileName = FileUtils.getUrlFileName(url);
        // Without a dialog, the file name taken from the URL is passed through
        // FileUtils.addTimeExt before the download starts.
        if (!hasDialog) {
            dFileName = FileUtils.addTimeExt(dFileName);
        }
        download(context, url, dFileName, saveDir, title, hasDialog, callback);
    }

    /**
     * 下载文件
     */
    public void download(final FragmentActivity context, String url, String fileName, String saveDir, String title,
                         final boolean hasDialog, final FileDownloadCallback callback) {
        url = convertUrl(url);
        // The directory is created before the request, so FileCallback has a place to write the
        // file.
        FileUtils.makeDirectory(saveDir);

        OkHttpClient client = buildClient(context);
        GetRequest<File> request = OkGo.<File>get(url)
                .retryCount(0)
                .tag(context)
                .client(client);
        // The dialog is always built, because the cancel listener and the progress updates use it,
        // but it is shown only when hasDialog is set.
        final DownloadDialog dialog = new DownloadDialog();
        dialog.setTitle(title);

        if (hasDialog) {
            // With IF_NONE_CACHE_REQUEST, OkGo serves a cached result when one exists and goes to
            // the network otherwise; a cached hit arrives through onCacheSuccess.
            request.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST);
        }
        request.execute(new FileCallback(saveDir, fileName) {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                // Only a download with hasDialog shows the dialog.
                if (hasDialog) dialog.show(context.getSupportFragmentManager(), "download");
                dialog.setOnCancelListener(new DownloadDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // Cancels every request tagged with this activity, not only this download,
                        // and then tells the caller.
                        cancel(context);
                        callback.onCancel();
                    }
                });
                callback.onStart(request);
            }

            @Override
            public void onCacheSuccess(Response<File> response) {
                super.onCacheSuccess(response);
                callback.onCacheSuccess(response);
            }

            @Override
            public void onSuccess(Response<File> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (hasDialog) dialog.dismiss();
                callback.onFinish();
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                MessageUtils.showCusToast(context, "加载远程文件出错");
                callback.onError(response);
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // Example: a fraction of 0.42 shows as 42; the speed is passed on as given.
                dialog.updateProgress((int) (progress.fraction * 100), progress.speed);
                callback.downloadProgress(progress);
            }
        });

    }

    /**
     * xxx方式post异步请求 加载框
     *
     * @param context  上下文
     * @param url      api地址
     * @param params   参数
     * @param fileList 上传的文件列表
     */
    public <T> void postLoading(final Context context, final String url, HttpParams params, List<File> fileList,
                                JsonCallback<T> callback) {

        // A null params is replaced by an empty one.
        if (params == null) params = new HttpParams();
        final String cUrl = convertUrl("Post", url, params);
        callback.setContext(context);
        MessageUtils.showLoading(context, "上传中");
        OkHttpClient client = buildClient(context);
        OkGo.<T>post(cUrl)
                .headers("Content-type", "multipart/form-data; charset=UTF-8")
                .headers("User-Agent", "Android")
                .params(params)
                .addFileParams("file", fileList)
                .retryCount(0)
                .tag(context)
                .client(client)
                .execute(callback);

    }

    /**
     * Static and independent of buildClient: it uses a default client with no cookie store and no
     * custom timeout, and it skips combineUrl, so url must be complete. It returns the body's open
     * byte stream for the caller to read, or null on IOException.
     */
    public static InputStream syncGetStreamProgress(Context context, String url, final ProgressListener progressListener) {
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new ProgressInterceptor(progressListener))
                    .build();
            return OkGo.<InputStream>get(url)
                    .headers("User-Agent", "Android")
                    .retryCount(0)
                    .tag(context)
                    .client(client)
                    .execute()
                    .body().byteStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 生成带Cookie持久化的OkHttpClient
     */
    private OkHttpClient buildClient(final Context context) {
        // A new client is built for every request, so a changed timeOut takes effect on the next
        // call.
        return new OkHttpClient.Builder()
                .connectTimeout(timeOut, TimeUnit.SECONDS)
                .writeTimeout(timeOut, TimeUnit.SECONDS)      //写入超时
                .readTimeout(timeOut, TimeUnit.SECONDS)       //读取超时
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // A response's cookies replace stored ones of the same name, domain and path;
                        // the others stay. Each is stored after the address it came from.
                        HashSet<String> cookieStr = new HashSet<>();
                        for (String s : PreferenceManager.getDefaultSharedPreferences(context).getStringSet("Cookie", new HashSet<String>())) {
                            Cookie old = parseCookie(s);
                            // An entry that does not parse starts with keep false and is dropped;
                            // because of the &&, old.name() is never reached while old is null.
                            boolean keep = old != null;
                            for (Cookie cookie : cookies) {
                                keep = keep && !(cookie.name().equals(old.name()) && cookie.domain().equals(old.domain()) && cookie.path().equals(old.path()));
                            }
                            if (keep) cookieStr.add(s);
                        }
                        for (Cookie cookie : cookies) {
                            // Each entry is the response URL, a space, then the cookie's text;
                            // parseCookie splits it back apart.
                            cookieStr.add(url + " " + cookie);
                        }
                        // A new set is built and stored; the set returned by getStringSet is only
                        // read.
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("Cookie", cookieStr).apply();
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        return getCookie(context, url);
                    }
                })
                .build();
    }

    /**
     * 处理地址
     */
    private String convertUrl(String method, String url, HttpParams params) {
        // The params never go into the returned address, only into the log line, because each
        // request attaches them itself.
        url = UrlUtils.combineUrl(url);
        String log = "[" + method + "]";
        log += url;
        // A null or blank params leaves the logged address without a query part.
        if (params != null && !StringUtils.isNullOrWhiteSpace(params.toString())) {
            log += "?" + params.toString();
        }
        Log.d("HttpUtils", log);
        return url;
    }

    /**
     * 处理地址
     */
    private String convertUrl(String url) {
        url = UrlUtils.combineUrl(url);
        Log.d("HttpUtils", "请求地址" + url);
        return url;
    }

    /**
     * 从SharePreference中获取cookie
     */
    public List<Cookie> getCookie(Context context, HttpUrl httpUrl) {
        List<Cookie> cookies = new ArrayList<>();
        // Stored cookies are parsed against the URL they came from; only those that match the
        // request URL are sent.
        Set<String> cookieStr = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("Cookie", null);
        if (cookieStr != null) {
            for (String s : cookieStr) {
                Cookie cookie = parseCookie(s);
                if (cookie != null && cookie.matches(httpUrl)) cookies.add(cookie);
            }
        }
        return cookies;
    }

    /**
     * A stored entry is the URL the cookie came from, a space, then the cookie. Null when it does
     * not read.
     */
    private static Cookie parseCookie(String s) {
        // The limit of 2 splits at the first space only, because the cookie text itself contains
        // spaces after its semicolons.
        String[] parts = s.split(" ", 2);
        HttpUrl from = HttpUrl.parse(parts[0]);
        // Also null when Cookie.parse rejects the text.
        return from == null || parts.length < 2 ? null : Cookie.parse(from, parts[1]);
    }

    /**
     * 取消请求（使用OkGo）
     * 建议在onDestroy()中调用
     */
    public void cancel(Context context) {
        // Every request in this class is tagged with its Context, so this stops all of that
        // Context's requests at once, downloads included.
        OkGo.getInstance().cancelTag(context);
    }
}
