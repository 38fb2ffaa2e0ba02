/*
 * Extends PickerBean with one extra string, DType, held behind a getter and setter.
 */
package com.dalrerio.ydxs.entity;

public class UserPickerBean extends PickerBean {

	private String DType;
	
	public UserPickerBean(){
	}

	public String getDType() {
		return DType;
	}

	public void setDType(String dType) {
		DType = dType;
	}
	
	
}
