/*
 * Wraps an OkHttp response body so that reading it reports progress. Content type and length come
 * from the wrapped body, and source() returns a buffered stream that counts bytes as they pass
 * through. Each read turns the running count into a percentage and calls the listener only when
 * that percentage changes. Once the count reaches the full length the listener is dropped, so
 * later reads report nothing.
 */
package com.dalrerio.library.networks;

import android.support.annotation.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

//控制流的读写操作，控制源码
public class ProgressResponseBody extends ResponseBody {

    private ResponseBody responseBody;
    private ProgressListener listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null){
            // Built once and cached, so repeated source() calls share one buffer and one byte
            // count.
            bufferedSource = Okio.buffer(new ProgressSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private class ProgressSource extends ForwardingSource{

        long totalBytesRead = 0;
        int currentProgress;

        ProgressSource(Source delegate) {
            super(delegate);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long bytesRead = super.read(sink, byteCount);
            long fullLength = responseBody.contentLength();
            if (bytesRead==-1){
                // At the end of the stream the count is set to the full length, so the equality
                // check below drops the listener even when the length is unknown (-1).
                totalBytesRead = fullLength;
            }else{
                totalBytesRead += bytesRead;
            }
            // For example, 250 of 1000 bytes gives 25. An unknown length (-1) gives 0 until the
            // end, which gives 100.
            int progress = fullLength > 0 ? (int) (100f*totalBytesRead/fullLength) : bytesRead == -1 ? 100 : 0;
            if (listener != null && progress != currentProgress) listener.onProgress(progress);
            // After this the listener gets no more calls, so the final value is reported only
            // once.
            if (listener != null && totalBytesRead == fullLength) listener = null;
            currentProgress = progress;
            return bytesRead;
        }

    }
}
