/*
 * Unchangeable once built: Key identifies the row, Title and Value are shown, and the
 * three-argument constructor makes a row that continues the current group.
 */
package com.dalrerio.ydxs.entity;

/**
 * One row of a profile list; BeginGroup starts a new group.
 */
public class UserKeyValueBean {

    private String Key;
    private String Title;
    private String Value;
    private boolean BeginGroup;

    public UserKeyValueBean(String key, String title, String value) {
        // Passes false for BeginGroup, so only rows built with true open a new group.
        this(key, title, value, false);
    }

    public UserKeyValueBean(String key, String title, String value, boolean beginGroup) {
        Key = key;
        Title = title;
        Value = value;
        BeginGroup = beginGroup;
    }

    public String getKey() {
        return Key;
    }

    public String getTitle() {
        return Title;
    }

    public String getValue() {
        return Value;
    }

    public boolean isBeginGroup() {
        return BeginGroup;
    }
}
