/*
 * Holds one satisfaction form: a title, a description, three integer scoring settings and a list
 * of TrainingSatisfactionDetailBean items, each of which holds TrainingSatisfactionGrandsonBean
 * options. Because getDetails overrides the inherited method, code that works through IDetailBean
 * receives this class's own Details reference.
 */
package com.dalrerio.ydxs.entity;

import com.dalrerio.ydxs.entity.interfaces.IDetailBean;

import java.util.List;

public class TrainingSatisfactionBean extends IDetailBean<TrainingSatisfactionDetailBean>{

	private String Title;
	private String Description;
	/**
	 * ScoreNumber, MinScore and ScoreInterval are stored unchecked, and no code here relates them
	 * to one another.
	 */
	private int ScoreNumber;
	private int MinScore;
	private int ScoreInterval;
	
	private List<TrainingSatisfactionDetailBean> Details;
	private int ID;
	
	public TrainingSatisfactionBean(){}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public int getScoreNumber() {
		return ScoreNumber;
	}

	public void setScoreNumber(int scoreNumber) {
		ScoreNumber = scoreNumber;
	}

	public int getMinScore() {
		return MinScore;
	}

	public void setMinScore(int minScore) {
		MinScore = minScore;
	}

	public int getScoreInterval() {
		return ScoreInterval;
	}

	public void setScoreInterval(int scoreInterval) {
		ScoreInterval = scoreInterval;
	}

	@Override
	public List<TrainingSatisfactionDetailBean> getDetails() {
		return Details;
	}

	public void setDetails(List<TrainingSatisfactionDetailBean> details) {
		Details = details;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}
	
	
}
