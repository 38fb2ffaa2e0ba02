// Stands in for OkGo's callback.FileCallback: saves the body as destFileDir/destFileName, reporting progress on the main thread.
package com.lzy.okgo.callback;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

/**
 * Null arguments are kept as they are, so a null folder or name makes convertResponse throw, while
 * OkGo falls back to a default download folder and a name taken from the response.
 */
public abstract class FileCallback extends AbsCallback<File> {
    private final String destDir;
    private final String destName;

    public FileCallback(String destFileDir, String destFileName) {
        destDir = destFileDir;
        destName = destFileName;
    }

    /** The file a finished earlier download of this URL left, or null: like OkGo, the cache is keyed by the URL. */
    public File findCachedFile(String url) {
        File file = new File(destDir, destName);
        HttpUrl key = HttpUrl.parse(url);
        return file.isFile() && key != null && key.toString().equals(cachedUrls().getString(file.getPath(), null)) ? file : null;
    }

    private static SharedPreferences cachedUrls() {
        return OkGo.getInstance().getContext().getSharedPreferences("okgo_file_cache", Context.MODE_PRIVATE);
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(destDir);
        dir.mkdirs();
        File file = new File(dir, destName);
        File tmp = new File(dir, destName + ".tmp");
        ResponseBody body = response.body();
        long total = body.contentLength(), done = 0, start = System.currentTimeMillis(), last = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                if (now - last >= 100) {
                    last = now;
                    report(Progress.LOADING, done, total, now - start);
                }
            }
        } catch (IOException e) {
            tmp.delete();
            throw e;
        }
        file.delete();
        if (!tmp.renameTo(file)) throw new IOException("cannot save " + file);
        okhttp3.Response first = response;
        while (first.priorResponse() != null) first = first.priorResponse();
        cachedUrls().edit().putString(file.getPath(), first.request().url().toString()).apply();
        report(Progress.FINISH, done, total > 0 ? total : done, System.currentTimeMillis() - start);
        return file;
    }

    private void report(int status, long done, long total, long ms) {
        final Progress p = new Progress();
        p.status = status;
        p.currentSize = done;
        p.totalSize = total;
        p.fraction = total > 0 ? (float) done / total : 0;
        p.speed = done * 1000 / Math.max(1, ms);
        p.fileName = destName;
        p.filePath = new File(destDir, destName).getPath();
        OkGo.runOnMain(() -> downloadProgress(p));
    }
}
