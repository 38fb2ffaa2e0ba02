// Stands in for OkServer's download.DownloadTask: downloads its request with OkHttp into OkDownload's folder and tells its listeners.
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {
    public Progress progress;
    private final GetRequest<File> request;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();

    public DownloadTask(String tag, GetRequest<File> request) {
        this.request = request;
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
        this.request = OkGo.<File>get(progress.url);
    }

    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) listeners.put(listener.tag, listener);
        return this;
    }

    public void unRegister(String tag) {
        listeners.remove(tag);
    }

    /**
     * Each start fetches the whole file again from byte zero into a .tmp file, while OkServer
     * resumes a paused or failed task from its saved size with a range request.
     */
    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) return;
        HttpUrl u = HttpUrl.parse(progress.url);
        // The name comes only from the URL's last path segment, while OkServer also reads it from
        // the response's Content-Disposition header.
        String name = u == null ? "" : u.pathSegments().get(u.pathSegments().size() - 1);
        progress.folder = OkDownload.getInstance().getFolder();
        progress.fileName = name.isEmpty() ? "download" : name;
        progress.filePath = new File(progress.folder, progress.fileName).getPath();
        progress.status = Progress.WAITING;
        progress.fraction = 0;
        progress.currentSize = 0;
        tell(0, null);
        Call call;
        try {
            call = request.getRawCall();
        } catch (RuntimeException e) {
            fail();
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    tell(2, write(response));
                } catch (IOException e) {
                    fail();
                } finally {
                    response.close();
                }
            }
        });
    }

    private File write(Response response) throws IOException {
        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
        File file = new File(progress.filePath);
        File tmp = new File(progress.filePath + ".tmp");
        file.getParentFile().mkdirs();
        ResponseBody body = response.body();
        progress.totalSize = body.contentLength();
        progress.status = Progress.LOADING;
        long start = System.currentTimeMillis(), last = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                progress.currentSize += n;
                long now = System.currentTimeMillis();
                if (now - last >= 100) {
                    last = now;
                    progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                    progress.speed = progress.currentSize * 1000 / Math.max(1, now - start);
                    tell(1, null);
                }
            }
        } catch (IOException e) {
            tmp.delete();
            throw e;
        }
        file.delete();
        if (!tmp.renameTo(file)) throw new IOException("cannot save " + file);
        progress.totalSize = progress.currentSize;
        progress.fraction = 1;
        progress.status = Progress.FINISH;
        return file;
    }

    private void fail() {
        progress.status = Progress.ERROR;
        tell(3, null);
    }

    /** what: 0 start, 1 progress, 2 finish, 3 error; run on the main thread. */
    private void tell(final int what, final File file) {
        OkGo.runOnMain(() -> {
            List<DownloadListener> list = new ArrayList<>(listeners.values());
            for (DownloadListener l : list) {
                if (what == 0) l.onStart(progress);
                else if (what == 1) l.onProgress(progress);
                else if (what == 2) l.onFinish(file, progress);
                else l.onError(progress);
            }
        });
    }
}
