/*
 * Describes one field of MixViewDialog: Type picks the edit widget, Title labels it and names it
 * in the fill-in prompt, Value prefills it and receives the edited text.
 */
package com.dalrerio.library.entities;

import java.io.Serializable;

/**
 * 组合输入框的一项: Type 为编辑控件类名(如 DateEdit), Title 标题, Value 值, Key 字段名
 */
public class MixBaseBean implements Serializable {
    private String Type;
    private String Title;
    private String Value;
    private String Key;

    public MixBaseBean(String type, String title, String value, String key) {
        Type = type;
        Title = title;
        Value = value;
        Key = key;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getValue() {
        return Value;
    }

    /**
     * MixViewDialog calls this on confirm, so the caller's own bean instance carries the result
     * back.
     */
    public void setValue(String value) {
        Value = value;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }
}
