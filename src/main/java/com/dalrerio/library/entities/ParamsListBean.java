/*
 * Plain data holder for one parameter entry. It pairs a parameter's ID and name with a detail ID
 * and name, and adds remarks, a default marker, a sort order and a numeric ID. Every field is set
 * and read only through its accessors, with no checks or conversion.
 */
package com.dalrerio.library.entities;

public class ParamsListBean {

    private String ParamID;
    private String ParamName;
    private String ParamDtsID;
    private String ParamDtsName;
    private String Remarks;
    /**
     * Stored as text rather than as a boolean; no value is checked or converted here.
     */
    private String IsDefault;
    private int Order;
    private int ID;

    public String getParamID() {
        return ParamID;
    }

    public void setParamID(String ParamID) {
        this.ParamID = ParamID;
    }

    public String getParamName() {
        return ParamName;
    }

    public void setParamName(String ParamName) {
        this.ParamName = ParamName;
    }

    public String getParamDtsID() {
        return ParamDtsID;
    }

    public void setParamDtsID(String ParamDtsID) {
        this.ParamDtsID = ParamDtsID;
    }

    public String getParamDtsName() {
        return ParamDtsName;
    }

    public void setParamDtsName(String ParamDtsName) {
        this.ParamDtsName = ParamDtsName;
    }

    public Object getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(String IsDefault) {
        this.IsDefault = IsDefault;
    }

    public int getOrder() {
        return Order;
    }

    public void setOrder(int Order) {
        this.Order = Order;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }
}
