package com.dalrerio.ydxs.entity;

/**
 * Company code and name; with no setters, only reflection-based parsing fills them.
 */
public class CompanyBean {

    private String CompanyCode;
    private String CompanyName;

    public String getCompanyCode() {
        return CompanyCode;
    }

    public String getCompanyName() {
        return CompanyName;
    }
}
