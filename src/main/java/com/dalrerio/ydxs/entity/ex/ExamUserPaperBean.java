/*
 * Carries one user's exam paper: exam, user, organisation and post names, start and end times kept
 * as text, pass flag, status, score and the paper's question beans. Each field is read and written
 * only through its getter and setter pair, with no checks or derived values.
 */
package com.dalrerio.ydxs.entity.ex;

import java.util.List;

/**
 * 考试试卷实体类
 */
public class ExamUserPaperBean
{
	private int ID;
	private String ExamCode;
	private String ExamName;
	private String ChnName;
	private String StartTime;
	private String EndTime;
	/**
	 * IsPass and Status are ints whose codes are not interpreted here, and an unset value reads as
	 * 0.
	 */
	private int IsPass;
	private double Score;
	private int Status;
	private List<ExamUserPaperQuestionBean> Questions;
	private String OrgName;
	private String PostName;

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public String getExamCode() {
		return ExamCode;
	}

	public void setExamCode(String ExamCode) {
		this.ExamCode = ExamCode;
	}

	public String getExamName() {
		return ExamName;
	}

	public void setExamName(String ExamName) {
		this.ExamName = ExamName;
	}

	public String getChnName() {
		return ChnName;
	}

	public void setChnName(String ChnName) {
		this.ChnName = ChnName;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String StartTime) {
		this.StartTime = StartTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String EndTime) {
		this.EndTime = EndTime;
	}

	public int getIsPass() {
		return IsPass;
	}

	public void setIsPass(int IsPass) {
		this.IsPass = IsPass;
	}

	public double getScore() {
		return Score;
	}

	public void setScore(double Score) {
		this.Score = Score;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int Status) {
		this.Status = Status;
	}

	/**
	 * Returns the stored list itself, not a copy, so edits made through it change this bean; it is
	 * null until setQuestions runs.
	 */
	public List<ExamUserPaperQuestionBean> getQuestions() {
		return Questions;
	}

	public void setQuestions(List<ExamUserPaperQuestionBean> Questions) {
		this.Questions = Questions;
	}

	public String getOrgName() {
		return OrgName;
	}

	public void setOrgName(String orgName) {
		OrgName = orgName;
	}

	public String getPostName() {
		return PostName;
	}

	public void setPostName(String postName) {
		PostName = postName;
	}
}
