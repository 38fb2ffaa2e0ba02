/*
 * Serializable holder for a file name and a file path, with plain getters and setters and no
 * checks, so either may be null.
 */
package com.dalrerio.library.entities;

import java.io.Serializable;

/**
 * 上传附件返回的文件信息
 */
public class AttachmentBean implements Serializable {
    private String FileName;
    private String FilePath;

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }
}
