/*
 * Carries one file's stored path and display name for online reading of a specialised-assessment
 * certificate; the two strings are set independently, so FileName is not extracted from FilePath.
 */
package com.dalrerio.ydxs.entity;

/**
 * Name: TrainProjectCertPathBean
 * Decription: 专项考核取证在线阅读
 */

public class TrainProjectCertPathBean {

    /**
     * FilePath : Upload_File/Test\Test_1_text2.pdf
     * FileName : text2.pdf
     */

    private String FilePath;
    private String FileName;

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }
}
