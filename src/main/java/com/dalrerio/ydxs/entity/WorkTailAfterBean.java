/*
 * One row per person: account code, login and display names, mobile number, post, department and
 * company, plus two tallies, one of tasks and one of dangers. It has plain accessors only.
 */
package com.dalrerio.ydxs.entity;

public class WorkTailAfterBean {
	private String AccountCode;
	private String ChnName;
	private String Mobile;
	private String PostName;
	private String OrgName;
	/**
	 * Both counts are ints that start at 0 when never set, so a missing value reads the same as a
	 * real zero.
	 */
	private int TaskCnt;
	private int DangerCnt;
	private String UserName;
	private String CompanyName;

	public String getOrgName() {
		return OrgName;
	}

	public void setOrgName(String orgName) {
		OrgName = orgName;
	}

	public String getChnName() {
		return ChnName;
	}

	public void setChnName(String chnName) {
		ChnName = chnName;
	}

	public String getPostName() {
		return PostName;
	}

	public void setPostName(String postName) {
		PostName = postName;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getAccountCode() {
		return AccountCode;
	}

	public void setAccountCode(String accountCode) {
		AccountCode = accountCode;
	}

	public int getTaskCnt() {
		return TaskCnt;
	}

	public void setTaskCnt(int taskCnt) {
		TaskCnt = taskCnt;
	}

	public int getDangerCnt() {
		return DangerCnt;
	}

	public void setDangerCnt(int dangerCnt) {
		DangerCnt = dangerCnt;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

}
