/*
 * Holds one row of figures as Strings with plain accessors: total, danger, task and review counts,
 * CheckUserName, CheckChnName and CompanyPNo. No constructor is declared, so Java supplies the
 * default one, which leaves every field null.
 */
package com.dalrerio.ydxs.entity;

public class UserListBean {

	/**
	 * The counts are Strings, so they must be parsed before any arithmetic. TotalCnt is not
	 * computed from the other counts here.
	 */
	private String TotalCnt;
	private String CheckUserName;
	
	private String CheckChnName;
	private String DangerCnt;
	
	private String TaskCnt;
	private String CompanyPNo;
	
	private String ReviewCnt;
	
	
	public String getTotalCnt() {
		return TotalCnt;
	}
	public void setTotalCnt(String totalCnt) {
		TotalCnt = totalCnt;
	}
	public String getCheckUserName() {
		return CheckUserName;
	}
	public void setCheckUserName(String checkUserName) {
		CheckUserName = checkUserName;
	}
	public String getCheckChnName() {
		return CheckChnName;
	}
	public void setCheckChnName(String checkChnName) {
		CheckChnName = checkChnName;
	}
	public String getDangerCnt() {
		return DangerCnt;
	}
	public void setDangerCnt(String dangerCnt) {
		DangerCnt = dangerCnt;
	}
	public String getTaskCnt() {
		return TaskCnt;
	}
	public void setTaskCnt(String taskCnt) {
		TaskCnt = taskCnt;
	}
	public String getCompanyPNo() {
		return CompanyPNo;
	}
	public void setCompanyPNo(String companyPNo) {
		CompanyPNo = companyPNo;
	}
	public String getReviewCnt() {
		return ReviewCnt;
	}
	public void setReviewCnt(String reviewCnt) {
		ReviewCnt = reviewCnt;
	}
	
	
}
