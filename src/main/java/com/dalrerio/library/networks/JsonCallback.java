/*
 * Turns the server's JSON envelope into the requested type for OkGo and reports failures to the
 * user. convertResponse rejects a reply that carries a Message, a lost-session or high errorType,
 * or success false; otherwise it parses the data field with Gson into getDataType(). onSuccess
 * unwraps OkGo's response for the abstract onSuccess(T), onError picks a toast from the HTTP code
 * and the exception, and onFinish closes the loading dialog. setContext must be called before a
 * request so the toasts have a Context, and HttpUtils does this for each JsonCallback it is given.
 */
package com.dalrerio.library.networks;

import android.content.Context;
import android.util.Log;

import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TypeUtils;
import com.dalrerio.library.events.SessionLostEvent;
import com.dalrerio.library.networks.exception.ErrorTypeException;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 组合AbsCallback与Json解析方便网络请求时使用
 *
 * @param <T> json解析对象
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    /**
     * Set by HttpUtils before the request runs; onError's toasts read it.
     */
    private Context mContext;

    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        // The body is read once as text, logged and then parsed. Invalid JSON throws here, outside
        // the try, so OkGo receives that exception unchanged.
        String bodyStr = new StringConvert().convertResponse(response);
        Log.d("HttpUtils", bodyStr);
        JSONObject result = new JSONObject(bodyStr);
        try {
            String errText = result.optString("Message");
            if (!StringUtils.isNullOrWhiteSpace(errText)) {
                throw new Exception(errText);
            }
            // getBoolean and getInt throw when a field is missing, so a reply without success or
            // errorType fails and the outer catch rewraps it.
            boolean success = result.getBoolean("success");
            int errorType = result.getInt("errorType");
            if (errorType == 3) {
                EventBus.getDefault().post(new SessionLostEvent());
                // The empty message means onError's 200 branch shows no toast for a lost session.
                throw new Exception("");
            } else if (errorType >= 10) {
                throw new ErrorTypeException(errorType, result.getString("errorText"));
            } else if (!success) {
                errText = result.getString("errorText");
                throw new Exception(errText);
            }

            Type type = getDataType();
            Gson gson = new Gson();
            try {
                // When the data type is String, the raw text of data is returned without going
                // through Gson.
                if (type == String.class) {
                    //无需解析即可转换类型的数据
                    return (T) result.getString("data");
                } else {
                    return gson.fromJson(result.getString("data"), type);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any parse failure is replaced by a fixed message; the original cause is only
                // printed.
                throw new Exception("解析出错");
            }
        } catch (Exception ex) {
            // Only ErrorTypeException keeps its class and fields. Every other exception becomes a
            // plain Exception that carries only the message.
            if (ex instanceof ErrorTypeException) {
                throw ex;
            } else {
                throw new Exception(ex.getMessage());
            }
        }
    }

    /**
     * Subclasses override this when the type argument is not concrete; BasePageListFragment's
     * callback returns mSupport.getDataType().
     */
    protected Type getDataType() {
        return TypeUtils.getArgumentType(this.getClass(), 0);
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
        onSuccess(response.body());
    }

    public abstract void onSuccess(T data);

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        // Codes not listed here show nothing, and neither does -1 with any other exception type.
        switch (response.code()) {
            case -1:
                // connection error（-1）
                if (response.getException() instanceof SocketTimeoutException) {
                    MessageUtils.showCusToast(mContext, "连接服务器超时");
                } else if (response.getException() instanceof ConnectException) {
                    MessageUtils.showCusToast(mContext, "无法访问服务器");
                } else if (response.getException() instanceof NoRouteToHostException) {
                    MessageUtils.showCusToast(mContext, "无法访问服务器");
                }
                break;
            case 200:
                // 200 success
                if (response.getException() != null) {
                    String errMsg = response.getException().getMessage();
                    if (!StringUtils.isNullOrWhiteSpace(errMsg)) {
                        MessageUtils.showCusToast(mContext, errMsg);
                    }
                }
                break;
            case 404:
                // 404 Page Not Found
                MessageUtils.showCusToast(mContext, "无法访问服务器(404)");
                break;
            case 500:
                // 500 Internal Server Error
                MessageUtils.showCusToast(mContext, "无法访问服务器(500)");
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Runs after both success and error, so a dialog opened by a *Loading method in HttpUtils
        // is closed either way.
        MessageUtils.dismissLoading();
    }

}
