/*
 * One study directory entry: code, name, cover, an open flag and an order int, with plain
 * accessors. toString prints all five fields.
 */
package com.dalrerio.ydxs.entity.common;

public class GetStudyHomeDirsBean {

	private String DCode;

	private String DName;

	private String Cover;

	private boolean IsOpen;

	private int Order;

	public String getDCode() {
		return DCode;
	}

	public void setDCode(String DCode) {
		this.DCode = DCode;
	}

	public String getDName() {
		return DName;
	}

	public void setDName(String DName) {
		this.DName = DName;
	}

	public String getCover() {
		return Cover;
	}

	public void setCover(String cover) {
		Cover = cover;
	}

	/**
	 * The accessor is named isIsOpen, so the bean property is "isOpen".
	 */
	public boolean isIsOpen() {
		return IsOpen;
	}

	public void setIsOpen(boolean isOpen) {
		IsOpen = isOpen;
	}

	public int getOrder() {
		return Order;
	}

	public void setOrder(int order) {
		Order = order;
	}

	/**
	 * String fields are single-quoted and the others are not; for example DCode "A" with IsOpen
	 * true prints DCode='A' and IsOpen=true.
	 */
	@Override
	public String toString() {
		return "GetStudyHomeDirsBean{" +
				"DCode='" + DCode + '\'' +
				", DName='" + DName + '\'' +
				", Cover='" + Cover + '\'' +
				", IsOpen=" + IsOpen +
				", Order=" + Order +
				'}';
	}
}
