/*
 * Holds one user bookmark as a page number that defaults to 0, a creation date kept as text, and
 * an ID, with plain getters and setters.
 */
package com.dalrerio.ydxs.entity;

/**
 * 用户书签
 */
public class UserBookmarkBean {

	private int Page;
	private String CreateDate;
	private int ID;
	
	public UserBookmarkBean(){}

	public int getPage() {
		return Page;
	}

	public void setPage(int page) {
		Page = page;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}
	
	
}
