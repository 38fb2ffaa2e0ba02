/*
 * Callback interface that receives an integer progress value.
 */
package com.dalrerio.ydxs.network;

/**
 * 进度回调
 */
public interface ProgressListener {
    void onProgress(int progress);
}
