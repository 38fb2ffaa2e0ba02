/*
 * Sets up process-wide services once, when the application starts. It stores its own instance,
 * sets the HTTP base address, initialises OkGo, gives OkDownload a download folder and registers
 * the activity listener. getInstance returns null until onCreate has run.
 */
package com.dalrerio.ydxs;

import android.app.Application;
import android.os.Environment;

import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.ydxs.util.ActivityManagerUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;

import java.io.File;

/**
 * The application: keeps its instance, points HttpUtils at the API (string web_url) and
 * initialises OkGo/OkDownload and the activity stack.
 */
public class RMCApplication extends Application {

    private static RMCApplication instance;

    public static RMCApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        HttpUtils.WebUrl = getString(R.string.web_url);
        OkGo.getInstance().init(this);
        File folder = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable, so downloads fall
        // back to a folder under internal storage.
        if (folder == null) folder = new File(getFilesDir(), "download");
        OkDownload.getInstance().setFolder(folder.getAbsolutePath());
        ActivityManagerUtils.getInstance().registerActivityListener();
    }
}
