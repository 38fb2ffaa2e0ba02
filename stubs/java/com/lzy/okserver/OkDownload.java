// Stands in for OkServer's OkDownload: download tasks kept by tag (the URL), saved into the app's files folder.
package com.lzy.okserver;

import android.content.Context;
import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();
    private final Map<String, DownloadTask> taskMap = Collections.synchronizedMap(new LinkedHashMap<String, DownloadTask>());
    private String folder;

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /**
     * A new task is always made and replaces any task with the same tag, while OkDownload hands
     * back the task it already holds for that tag.
     */
    public static DownloadTask request(String tag, GetRequest<File> request) {
        DownloadTask task = new DownloadTask(tag, request);
        INSTANCE.taskMap.put(tag, task);
        return task;
    }

    /** Puts saved tasks back without starting them. */
    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> tasks = new ArrayList<>();
        for (Progress p : progressList) {
            DownloadTask task = INSTANCE.taskMap.get(p.tag);
            if (task == null) {
                task = new DownloadTask(p);
                INSTANCE.taskMap.put(p.tag, task);
            }
            tasks.add(task);
        }
        return tasks;
    }

    public DownloadTask getTask(String tag) {
        return taskMap.get(tag);
    }

    public boolean hasTask(String tag) {
        return taskMap.containsKey(tag);
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getFolder() {
        if (folder == null) {
            Context c = OkGo.getInstance().getContext();
            File base = c == null ? Environment.getExternalStorageDirectory() : c.getExternalFilesDir(null);
            if (base == null) base = c.getFilesDir();
            folder = new File(base, "download").getPath();
        }
        return folder;
    }
}
