// Stands in for OkGo's model.Progress: state of a file download.
package com.lzy.okgo.model;

import java.io.Serializable;

/**
 * Unlike OkGo's Progress, this class does not implement Serializable.
 */
public class Progress {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize;
    public long currentSize;
    public long speed;
    public int status = NONE;
    public Serializable extra1;
}
