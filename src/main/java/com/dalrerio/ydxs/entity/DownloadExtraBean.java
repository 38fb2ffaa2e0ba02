/*
 * Built field by field through its setters; being Serializable lets the whole object be stored and
 * restored as one value.
 */
package com.dalrerio.ydxs.entity;

import java.io.Serializable;

/**
 * Display data of a resource download, kept with its OkDownload task (extra1).
 */
public class DownloadExtraBean implements Serializable {

    /**
     * 0 until setID is called.
     */
    private int ID;
    private String AttExt;
    private String Cover;
    private String Name;

    public int getID() {
        return ID;
    }

    public void setID(int id) {
        ID = id;
    }

    public String getAttExt() {
        return AttExt;
    }

    public void setAttExt(String attExt) {
        AttExt = attExt;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String cover) {
        Cover = cover;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
