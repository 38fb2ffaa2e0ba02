/*
 * Describes one filter condition: the column Name, the Value, a comparison Operator and a
 * DataType, plus a DisplayName for showing it and an IsTemp flag. BaseFragment.getDataScreen
 * parses a JSON array of these with Gson and keeps only those whose Operator is ">=" or "<=".
 */
package com.dalrerio.library.entities;

import java.io.Serializable;

/**
 * 名称       DisplayName
 * 列名    Name
 * 值     Value
 * 运算符     Operator: >= <= 或者 <
 * 类型      DataType :String Number
 * 备注      IsTemp: true
 */
public class SearchValueBean implements Serializable{
    private String DisplayName;
    private String Name;
    private String Value;
    private String Operator;
    private String DataType;
    /**
     * Gson maps JSON by field name, so this field binds to the key "IsTemp"; the accessor names
     * isTemp and setTemp have no effect on that.
     */
    private boolean IsTemp;

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    public String getDataType() {
        return DataType;
    }

    public void setDataType(String dataType) {
        DataType = dataType;
    }

    public boolean isTemp() {
        return IsTemp;
    }

    public void setTemp(boolean temp) {
        IsTemp = temp;
    }
}
