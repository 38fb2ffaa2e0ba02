package com.dalrerio.ydxs.event;

/**
 * Mutable key and value pair; both stay null until setKey and setValue run, so set them before
 * use.
 */
public class EditItemEvent {

    private String Key;
    private String Value;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
