/*
 * Holds one chosen user's organisation, post and company codes and names plus an integer Order.
 * Each field has a getter and setter that store and return values unchanged.
 */
package com.dalrerio.ydxs.entity;

import java.io.Serializable;

public class UserChoosedBean implements Serializable{
    private String UserName;
    private String ChnName;
    
    private String OrgCode;
    private String OrgName;
    
    /**
     * OrgPostCode and PostCode, like OrgPostName and PostName, are separate fields, so setting one
     * of a pair leaves the other untouched.
     */
    private String OrgPostCode;
    private String PostCode;
    
    private String OrgPostName;
    private String PostName;
    
    private String CompanyCode;
    
    private String CompanyName;
    /**
     * Order defaults to 0 and is only stored here; this class neither sorts by it nor checks it
     * for duplicates.
     */
    private int Order;
    
    public UserChoosedBean(){}
    /**
     * Sets only ChnName; the other strings stay null and Order stays 0 until setters run.
     */
    public UserChoosedBean(String chnName){
    	ChnName=chnName;
    }
    
	public String getOrgPostName() {
		return OrgPostName;
	}
	public void setOrgPostName(String orgPostName) {
		OrgPostName = orgPostName;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getChnName() {
		return ChnName;
	}
	public void setChnName(String chnName) {
		ChnName = chnName;
	}
	public String getOrgCode() {
		return OrgCode;
	}
	public void setOrgCode(String orgCode) {
		OrgCode = orgCode;
	}
	public String getOrgName() {
		return OrgName;
	}
	public void setOrgName(String orgName) {
		OrgName = orgName;
	}
	public String getOrgPostCode() {
		return OrgPostCode;
	}
	public void setOrgPostCode(String orgPostCode) {
		OrgPostCode = orgPostCode;
	}
	public String getPostCode() {
		return PostCode;
	}
	public void setPostCode(String postCode) {
		PostCode = postCode;
	}
	public String getPostName() {
		return PostName;
	}
	public void setPostName(String postName) {
		PostName = postName;
	}

	public String getCompanyCode() {
		return CompanyCode;
	}

	public void setCompanyCode(String companyCode) {
		CompanyCode = companyCode;
	}
	public String getCompanyName() {
		return CompanyName;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
	public int getOrder() {
		return Order;
	}
	public void setOrder(int order) {
		Order = order;
	}
    
	
}
