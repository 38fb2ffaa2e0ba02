/*
 * Carries a view id and a string value as one mutable pair; nothing here checks either, and both
 * can change after construction.
 */
package com.dalrerio.library.widget.edit.event;

/**
 * 外部设置编辑控件的值: Id 为控件的 view id
 */
public class EditEvent {
    private int Id;
    private String Value;

    public EditEvent(int id, String value) {
        Id = id;
        Value = value;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
