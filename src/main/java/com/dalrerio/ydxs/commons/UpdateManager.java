/*
 * mType and mVersion carry state from the version query to the later download, so
 * continueDownloadSet works only after a query has stored a newer version. The query is sent from
 * the UI thread, and only a server version code above mVersionCode leads on to a download. Both a
 * fresh and a cached download result go to install, which opens the APK with an ACTION_VIEW
 * intent.
 */
package com.dalrerio.ydxs.commons;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.networks.FileDownloadCallback;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.entity.VersionBean;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * Downloads an edition's newest APK and hands it to the installer. The server answers
 * GetPublicVersion(type) with a VersionBean; the file is /apk/{type}_{AndroidNewestVersionName}.apk.
 * Saving to the shared download folder needs the storage permission (request 98); when it is
 * refused, continueDownloadSet saves into the app's own folder instead.
 */
public class UpdateManager {

    /**
     * Request code of the storage permission request; the activity receives it back with the
     * permission result.
     */
    public static final int REQUEST_STORAGE = 98;

    private final FragmentActivity mActivity;
    /** the installed version code; only a newer AndroidNewestVersion is downloaded */
    private final int mVersionCode;
    private String mType;
    /**
     * Set only by a query that found a newer version; download and continueDownloadSet read it.
     */
    private VersionBean mVersion;

    public UpdateManager(FragmentActivity activity, int versionCode) {
        this.mActivity = activity;
        this.mVersionCode = versionCode;
    }

    public void getServerVersionAndDownload(final String type) {
        // Stored before the request because download builds the file name from it later.
        mType = type;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HttpParams params = new HttpParams();
                params.put("type", type);
                HttpUtils.getInstance().get(mActivity, HttpContent.GetPublicVersion, params, new JsonCallback<VersionBean>() {
                    @Override
                    public void onSuccess(VersionBean bean) {
                        // A null answer or a version code that is not higher, e.g. server 12 with
                        // installed 12, shows a toast and stops.
                        if (bean == null || bean.getAndroidNewestVersion() <= mVersionCode) {
                            MessageUtils.showCusToast(mActivity, "暂无可下载的版本");
                            return;
                        }
                        mVersion = bean;
                        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            // With the permission already held the file goes straight to the
                            // shared folder; otherwise this path ends with the permission request
                            // and starts no download.
                            download("/sdcard/download/");
                        } else {
                            ActivityCompat.requestPermissions(mActivity,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
                        }
                    }
                });
            }
        });
    }

    /**
     * The storage permission was refused: download into the app's own folder.
     */
    public void continueDownloadSet() {
        // Nothing is downloaded when no query has stored a newer version.
        if (mVersion == null) return;
        File dir = mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when external storage is unavailable, so internal
        // storage is used instead.
        if (dir == null) dir = new File(mActivity.getFilesDir(), "download");
        download(dir.getAbsolutePath() + "/");
    }

    private void download(String saveDir) {
        // e.g. type "A" and version name "2.1" give A_2.1.apk, fetched from /apk/A_2.1.apk.
        String fileName = mType + "_" + mVersion.getAndroidNewestVersionName() + ".apk";
        HttpUtils.getInstance().download(mActivity, "/apk/" + fileName, fileName, saveDir, "正在下载", true,
                new FileDownloadCallback() {
                    @Override
                    public void onSuccess(Response<File> response) {
                        install(response.body());
                    }

                    @Override
                    public void onCacheSuccess(Response<File> response) {
                        // The base class handles the cached result first; then the file is
                        // installed like a fresh download.
                        super.onCacheSuccess(response);
                        install(response.body());
                    }
                });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK lets the installer activity start in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }
}
