/*
 * Serializable pair of an ID string and a name string with plain accessors; nothing validates or
 * defaults either value.
 */
package com.dalrerio.library.entities;

import java.io.Serializable;

/**
 * 编号与名称
 */
public class IDNameBean implements Serializable {
    private String ID;
    private String Name;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
