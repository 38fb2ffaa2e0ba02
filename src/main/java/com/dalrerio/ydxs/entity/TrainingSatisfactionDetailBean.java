/*
 * Holds one item of a satisfaction form (its code, name, type and answer text) together with the
 * list of option beans beneath it, all behind plain accessors.
 */
package com.dalrerio.ydxs.entity;

import java.util.List;

public class TrainingSatisfactionDetailBean {

	private String ItemCode;
	private String ItemName;
	
	private String ItemType;
	/**
	 * Answer is a single String however many options Grandsons holds, and nothing here checks it
	 * against their codes.
	 */
	private String Answer;
	
	private List<TrainingSatisfactionGrandsonBean> Grandsons;
	
	public TrainingSatisfactionDetailBean(){}

	public String getItemCode() {
		return ItemCode;
	}

	public void setItemCode(String itemCode) {
		ItemCode = itemCode;
	}

	public String getItemName() {
		return ItemName;
	}

	public void setItemName(String itemName) {
		ItemName = itemName;
	}

	public String getItemType() {
		return ItemType;
	}

	public void setItemType(String itemType) {
		ItemType = itemType;
	}

	public String getAnswer() {
		return Answer;
	}

	public void setAnswer(String answer) {
		Answer = answer;
	}

	public List<TrainingSatisfactionGrandsonBean> getGrandsons() {
		return Grandsons;
	}

	public void setGrandsons(
			List<TrainingSatisfactionGrandsonBean> grandsons) {
		Grandsons = grandsons;
	}
	
	
}
