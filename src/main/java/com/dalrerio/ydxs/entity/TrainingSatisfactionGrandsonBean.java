/*
 * Holds one option under a satisfaction item as a code, a number string, a display name, an
 * integer score and remarks, each with one getter and setter.
 */
package com.dalrerio.ydxs.entity;

public class TrainingSatisfactionGrandsonBean {

	private String OptionCode;
	/**
	 * OptionNO is kept as a String while Score is an int; neither is validated.
	 */
	private String OptionNO;
	
	private String OptionName;
	private int Score;
	
	private String Remarks;
	
	public TrainingSatisfactionGrandsonBean(){}

	public String getOptionCode() {
		return OptionCode;
	}

	public void setOptionCode(String optionCode) {
		OptionCode = optionCode;
	}

	public String getOptionNO() {
		return OptionNO;
	}

	public void setOptionNO(String optionNO) {
		OptionNO = optionNO;
	}

	public String getOptionName() {
		return OptionName;
	}

	public void setOptionName(String optionName) {
		OptionName = optionName;
	}

	public int getScore() {
		return Score;
	}

	public void setScore(int score) {
		Score = score;
	}

	public String getRemarks() {
		return Remarks;
	}

	public void setRemarks(String remarks) {
		Remarks = remarks;
	}
	
	
}
