/*
 * Base for download listeners: onSuccess is the one abstract hook and every other hook is empty by
 * default, so subclasses override only the stages they need.
 */
package com.dalrerio.library.networks;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;

/**
 * 文件下载回调, 由 HttpUtils.download 转发
 */
public abstract class FileDownloadCallback {

    public void onStart(Request<File, ? extends Request> request) {
    }

    public void onCacheSuccess(Response<File> response) {
    }

    public abstract void onSuccess(Response<File> response);

    public void onFinish() {
    }

    public void onError(Response<File> response) {
    }

    public void downloadProgress(Progress progress) {
    }

    public void onCancel() {
    }
}
