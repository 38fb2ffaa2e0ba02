/*
 * Carries a user's department, an authority type, code and name, a company name, a sequence
 * number, a process and remarks, all through plain accessors. It is Serializable but declares no
 * serialVersionUID, so the JVM computes one from the class shape, and adding or renaming a member
 * changes that value.
 */
package com.dalrerio.ydxs.entity;

import java.io.Serializable;

public class UsersBean implements Serializable {
	private String OrgFullName;// 部门全称
	/**
	 * Stored as a String, so the codes 1 to 4 arrive as text and are not validated here.
	 */
	private String AuthorityType;// 权限类型：1班级、2专业、3工种、4岗位
	private String AuthorityCode;// 权限类型编号
	private String AuthorityName;
	//下拉选择项
	private String CompanyName;
	private int SEQ;
	/**
	 * Unlike Order in UserTrackBean, Order here is a String.
	 */
	private String Order;//工序
	private String Remarks;//备注
	private int ID;
	public String getOrgFullName() {
		return OrgFullName;
	}
	public void setOrgFullName(String orgFullName) {
		OrgFullName = orgFullName;
	}
	public String getAuthorityType() {
		return AuthorityType;
	}
	public void setAuthorityType(String authorityType) {
		AuthorityType = authorityType;
	}
	public String getAuthorityCode() {
		return AuthorityCode;
	}
	public void setAuthorityCode(String authorityCode) {
		AuthorityCode = authorityCode;
	}
	public String getAuthorityName() {
		return AuthorityName;
	}
	public void setAuthorityName(String authorityName) {
		AuthorityName = authorityName;
	}
	
	public String getCompanyName() {
		return CompanyName;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}	
	public int getSEQ() {
		return SEQ;
	}
	public void setSEQ(int sEQ) {
		SEQ = sEQ;
	}
	public String getOrder() {
		return Order;
	}
	public void setOrder(String order) {
		Order = order;
	}
	public String getRemarks() {
		return Remarks;
	}
	public void setRemarks(String remarks) {
		Remarks = remarks;
	}
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
}
