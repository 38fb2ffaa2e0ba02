package com.dalrerio.ydxs.entity;

/**
 * A directory entry; DNo is hierarchical (a child's DNo starts with its parent's).
 */
public class PickerBean {

    private String DCode;
    private String DName;
    private String DNo;

    public PickerBean() {
    }

    public String getDCode() {
        return DCode;
    }

    public String getDName() {
        return DName;
    }

    public String getDNo() {
        return DNo;
    }
}
