/*
 * Receives download progress as a whole percentage from 0 to 100.
 */
package com.dalrerio.library.networks;

public interface ProgressListener{
    void onProgress(int progress);
}
