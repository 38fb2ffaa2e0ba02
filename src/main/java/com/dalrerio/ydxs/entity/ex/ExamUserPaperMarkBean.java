/*
 * Carries one row of exam marking data: ExamUPCode next to the exam's own code and name, the
 * user's UserName and ChnName, organisation, status, score, time span and pass flag. Unlike
 * ExamUserPaperBean it holds no question list, and each accessor pair only stores or returns its
 * field with no checks.
 */
package com.dalrerio.ydxs.entity.ex;

/**
 * 考试批阅
 */
public class ExamUserPaperMarkBean
{
	private int ID;
	/**
	 * ExamUPCode and ExamCode are separate strings, and nothing here keeps them consistent with
	 * each other.
	 */
	private String ExamUPCode;
	private String ExamCode;
	private String ExamName;
	private String UserName;
	private String ChnName;
	private String OrgName;
	private int Status;
	/**
	 * Score starts at 0.0, so a score never set and a score set to zero read the same here.
	 */
	private double Score;
	private String StartTime;
	private String EndTime;
	private int IsPass;

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public String getExamUPCode() {
		return ExamUPCode;
	}

	public void setExamUPCode(String ExamUPCode) {
		this.ExamUPCode = ExamUPCode;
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

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String UserName) {
		this.UserName = UserName;
	}

	public String getChnName() {
		return ChnName;
	}

	public void setChnName(String ChnName) {
		this.ChnName = ChnName;
	}

	public String getOrgName() {
		return OrgName;
	}

	public void setOrgName(String OrgName) {
		this.OrgName = OrgName;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int Status) {
		this.Status = Status;
	}

	public double getScore() {
		return Score;
	}

	public void setScore(double Score) {
		this.Score = Score;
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
}
