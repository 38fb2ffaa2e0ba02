/*
 * Shows a web page in a WebView, taking the URL and an optional title from the launching intent,
 * after copying the app HTTP client's cookies for that URL into the WebView cookie store. A
 * WebViewClient hands every link the page follows to AttachsUtils.openAttach instead of loading it
 * in place. A WebChromeClient drives the progress bar, falls back to the page's own title, and
 * passes alert messages to the operateJsMessage hook. Page scripts reach native code through the
 * "jsListener" object: openImage opens the image previewer directly, while setRightButton and
 * openUrl post messages that handleMessage turns into title-bar or navigation changes. Subclasses
 * can change behaviour through getWebTitle, getWebUrl, initWebSetting, onLoadUrlFinish and
 * operateJsMessage.
 */
package com.dalrerio.ydxs.activity.publics;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.activity.common.ImagePreviewActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.IAction;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.UrlUtils;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.commons.AttachsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class WebActivity extends BaseActivity implements Handler.Callback {

    /**
     * Message.what codes shared by two places: the JavaScript interface posts them and
     * handleMessage dispatches on them.
     */
    private static final int ON_SETRIGHTTEXT = 85001;
    private static final int ON_OPENURL = 85002;
    @BindView(R.id.web)
    protected WebView web;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;

    private String mTitle;
    /**
     * Assigned in initView before loadUrl, so it is already set when page scripts call
     * setRightButton or openUrl.
     */
    private Handler mHandler;

    @Override
    protected void initView(View contextView) {
        super.initView(contextView);
        mHandler = new Handler(this);
        // A title from the intent is kept here so that onReceivedTitle only falls back to the
        // page's own title when none was supplied.
        mTitle = getWebTitle();
        setTitle(mTitle);
        String url = getWebUrl();
        // A URL that does not start with "http" is treated as relative and passed through
        // combineUrl; a null or blank URL is left as it is.
        if (!StringUtils.isNullOrWhiteSpace(url) && !url.startsWith("http")) {
            url = UrlUtils.combineUrl(url);
        }
        //把接口请求的cookie同步给webview
        List<Cookie> cookies = HttpUtils.getInstance().getCookie(getActivity(), HttpUrl.parse(url));
        // CookieSyncManager must be created before the getInstance().sync() call below.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Cookie cookie : cookies) {
            // Each cookie is written as "name=value; domain=d", for example name sid, value 42 and
            // domain d give "sid=42; domain=d", so the WebView sends it with requests to that
            // domain.
            cookieManager.setCookie(url, cookie.name() + "=" + cookie.value() + "; domain=" + cookie.domain());
        }
        // Flushes the copied cookies before loadUrl so the first page request already carries
        // them.
        CookieSyncManager.getInstance().sync();
        url = UrlUtils.combineUrl(url);
        web.loadUrl(url);
        initWebSetting();

        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //判断https和http混合
                    web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                //证书校验失败时不继续加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String fileName = "";
                // Extracts the fileName query value. For "...?id=7&fileName=a.pdf&x=1", group 1 is
                // "a.pdf", which is then run through urlDecoder. Without a fileName parameter the
                // name stays empty.
                Matcher matcher = Pattern.compile(".*fileName=([^&]+).*").matcher(url);
                if (matcher.matches()) {
                    fileName = UrlUtils.urlDecoder(matcher.group(1));
                }
                AttachsUtils.openAttach(getActivity(), fileName, url);
                // Returning true keeps the WebView from navigating itself, so every followed link
                // goes through openAttach instead.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("WebActivity", "onPageFinished: 方法被调用");
                // Hook for subclasses to act once a page has loaded; the base version does
                // nothing.
                onLoadUrlFinish();
            }
        });

        // Page scripts call these methods on the global object "jsListener", for example
        // jsListener.openUrl(u).
        web.addJavascriptInterface(new CustomJavascriptInterface(getActivity()), "jsListener");
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (StringUtils.isNullOrWhiteSpace(mTitle)) {
                    setTitle(title);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // When operateJsMessage returns true, the message counts as handled and the
                // default alert dialog is not shown.
                if (!operateJsMessage(message)) {
                    return super.onJsAlert(view, url, message, result);
                }
                return true;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                //全屏播放
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress 100 hides the bar; any other value shows it and updates its position.
                if (newProgress == 100) {
                    pbProgress.setVisibility(View.GONE);
                } else {
                    pbProgress.setVisibility(View.VISIBLE);
                    pbProgress.setProgress(newProgress);
                }
            }

        });

    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_web;
    }

    /**
     * Reads the "title" intent extra; subclasses may override this to supply a title another way.
     */
    protected String getWebTitle() {
        return getIntent().getStringExtra("title");
    }

    /**
     * Reads the "url" intent extra; initView completes a relative value through combineUrl.
     */
    protected String getWebUrl() {
        return getIntent().getStringExtra("url");
    }

    /**
     * Runs after loadUrl in initView. JavaScript is enabled and mixed http/https content is
     * allowed from Lollipop on.
     */
    protected void initWebSetting() {
        WebSettings webSetting = web.getSettings();
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBlockNetworkImage(false);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //判断https和http混合
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    protected void initTitle() {
        setLeft();
    }


    @Override
    protected void onResume() {
        super.onResume();
        web.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        web.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        web.destroy();
    }

    @Override
    protected void onBack(IAction callback) {
        // Sets result code 200 before the base back handling, so the calling screen receives it.
        setResult(200);
        super.onBack(callback);
    }

    //region 拦截js回调

    @Override
    public boolean handleMessage(Message msg) {
        // Runs on the Handler's thread, not the WebView's JavaScript bridge thread.
        // ON_SETRIGHTTEXT puts a right-hand text in the title bar whose click opens its url in a
        // new WebActivity. ON_OPENURL opens the url at once. Any other code returns false.
        if (msg.what == ON_SETRIGHTTEXT) {
            Bundle bundle = msg.getData();
            // The message bundle is captured by the listener, so the url is read from it each time
            // the button is clicked.
            getTitleBar().setRightText(bundle.getString("text"), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("url", bundle.getString("url"));
                    ActivityUtils.launchActivity(getActivity(), WebActivity.class, bundle1);
                }
            });
            return true;
        } else if (msg.what == ON_OPENURL) {
            Bundle bundle = msg.getData();
            Bundle bundle1 = new Bundle();
            bundle1.putString("url", bundle.getString("url"));
            ActivityUtils.launchActivity(getActivity(), WebActivity.class, bundle1);
            return true;
        }
        return false;
    }

    /**
     * Called from onPageFinished; empty here.
     */
    protected void onLoadUrlFinish() {
    }

    /**
     * Returns false by default, so every alert falls through to the default dialog.
     */
    protected boolean operateJsMessage(String message) {
        return false;
    }


    private class CustomJavascriptInterface {

        private Context context;

        public CustomJavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Builds the preview list from the "|"-separated allImgs, passing each entry through
         * combineUrl, and selects the last entry equal to img. For example, img "b" with allImgs
         * "a|b|c" gives three Uris at index 1. If img is missing from the list, the index stays 0.
         * A null allImgs shows img alone at index 0.
         */
        @JavascriptInterface
        public void openImage(String img, String allImgs) {
            Bundle bundle = new Bundle();
            int selectIndex = 0;
            int allImgIndex = 0;
            ArrayList<Uri> data = new ArrayList<Uri>();
            if (allImgs != null) {
                String[] imgArr = allImgs.split("\\|");
                for (String imgPath : imgArr) {
                    if (StringUtils.isEqual(img, imgPath)) {
                        selectIndex = allImgIndex;
                    }
                    data.add(Uri.parse(UrlUtils.combineUrl(imgPath)));
                    allImgIndex++;
                }
                bundle.putInt("index", selectIndex);

            } else {
                data.add(Uri.parse(UrlUtils.combineUrl(img)));
                bundle.putInt("index", 0);
            }
            bundle.putSerializable("data", data);
            ActivityUtils.launchActivity(context, ImagePreviewActivity.class, bundle);

        }

        /**
         * Posts to mHandler instead of touching the title bar here, so the UI change runs on the
         * Handler's thread.
         */
        @JavascriptInterface
        public void setRightButton(String text, String url) {
            Message message = new Message();
            message.what = ON_SETRIGHTTEXT;
            Bundle bundle = new Bundle();
            bundle.putString("text", text);
            bundle.putString("url", url);
            message.setData(bundle);
            mHandler.sendMessage(message);
        }

        /**
         * Passes the url through the Handler; handleMessage then opens it in a new WebActivity.
         */
        @JavascriptInterface
        public void openUrl(String url) {
            Message message = new Message();
            message.what = ON_OPENURL;
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            message.setData(bundle);
            mHandler.sendMessage(message);
        }
    }

    /**
     * Opens a single image at index 0; unlike openImage, the string is parsed as it is, without
     * combineUrl.
     */
    private void imagePreview(String img) {
        Bundle bundle = new Bundle();
        ArrayList<Uri> data = new ArrayList<Uri>();
        data.add(Uri.parse(img));
        bundle.putInt("index", 0);
        bundle.putSerializable("data", data);
        ActivityUtils.launchActivity(getActivity(), ImagePreviewActivity.class, bundle);
    }


    //endregion
}
