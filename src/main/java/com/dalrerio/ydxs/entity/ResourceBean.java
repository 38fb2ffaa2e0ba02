package com.dalrerio.ydxs.entity;

import java.io.Serializable;

/**
 * Code, name and type strings; being Serializable lets the object travel in an Intent or Bundle as
 * one value.
 */
public class ResourceBean implements Serializable {

    private String Code;
    private String Name;
    private String Type;

    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public String getType() {
        return Type;
    }
}
