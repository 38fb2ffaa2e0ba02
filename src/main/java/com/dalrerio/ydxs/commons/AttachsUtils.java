/*
 * Looks up an attachment by code and opens it. A name ending in .pdf goes to CommonPDFActivity
 * with the url, and anything else is downloaded into /sdcard/download/ and handed to
 * FileUtils.openFile. The code overload only builds a file name and then defers to the
 * name-and-url overload.
 */
package com.dalrerio.ydxs.commons;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.dalrerio.library.commons.FileUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.networks.FileDownloadCallback;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.activity.publics.CommonPDFActivity;
import com.dalrerio.ydxs.entity.common.CommonAttachBean;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * Opens an attachment: a PDF in CommonPDFActivity, any other file is downloaded and handed to a
 * viewer.
 */
public class AttachsUtils {

    public static void openAttach(final FragmentActivity activity, String attCode) {
        HttpParams params = new HttpParams();
        params.put("attCode", attCode);
        HttpUtils.getInstance().get(activity, HttpContent.GetCommonAttachByCode, params, new JsonCallback<CommonAttachBean>() {
            @Override
            public void onSuccess(CommonAttachBean bean) {
                if (bean != null) {
                    String ext = bean.getAttExt() == null ? "" : bean.getAttExt();
                    // A null name yields "", so the url decides the name; otherwise the name and
                    // extension are joined, so "plan" and ".docx" give "plan.docx", and a null
                    // extension adds nothing.
                    openAttach(activity, bean.getAttName() == null ? "" : bean.getAttName() + ext, bean.getAttFilePath());
                }
            }
        });
    }

    public static void openAttach(final FragmentActivity activity, String fileName, String url) {
        // An empty or blank url returns with nothing opened.
        if (StringUtils.isNullOrWhiteSpace(url)) return;
        if (StringUtils.isNullOrWhiteSpace(fileName)) fileName = FileUtils.getUrlFileName(url);
        // The check ignores case, so "A.PDF" also opens in the viewer screen, which gets the url
        // rather than a downloaded file.
        if (fileName.toLowerCase().endsWith(".pdf")) {
            Intent intent = new Intent(activity, CommonPDFActivity.class);
            intent.putExtra("title", fileName);
            intent.putExtra("url", url);
            activity.startActivity(intent);
            return;
        }
        HttpUtils.getInstance().download(activity, url, fileName, "/sdcard/download/", "正在缓存中", true,
                new FileDownloadCallback() {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // Fresh and cached downloads both open the file by its path string.
                        FileUtils.openFile(activity, response.body().toString());
                    }

                    @Override
                    public void onCacheSuccess(Response<File> response) {
                        super.onCacheSuccess(response);
                        FileUtils.openFile(activity, response.body().toString());
                    }
                });
    }
}
