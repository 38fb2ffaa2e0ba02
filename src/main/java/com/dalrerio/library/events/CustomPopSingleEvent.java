/*
 * Event carrying one selected value from a custom popup: a Type tag, the Value, its Display text
 * and an optional second value. The three-argument constructor leaves Value2 null, so receivers
 * must handle a missing second value.
 */
package com.dalrerio.library.events;

/**
 * 自定义弹窗的选中值
 */
public class CustomPopSingleEvent {
    private String Type;
    private String Value;
    private String Display;
    private String Value2;

    public CustomPopSingleEvent(String type, String value, String display) {
        Type = type;
        Value = value;
        Display = display;
    }

    /**
     * Note the argument order: value2 comes before display here, unlike in the shorter
     * constructor.
     */
    public CustomPopSingleEvent(String type, String value, String value2, String display) {
        Type = type;
        Value = value;
        Value2 = value2;
        Display = display;
    }

    public String getValue2() {
        return Value2;
    }

    public void setValue2(String value2) {
        Value2 = value2;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getDisplay() {
        return Display;
    }

    public void setDisplay(String display) {
        Display = display;
    }
}
