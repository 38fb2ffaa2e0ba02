/*
 * Holds one user's study totals, resources and hours studied, against the overall resource count
 * and total hours, plus the IsOpenRes flag, with a toString listing all five.
 */
package com.dalrerio.ydxs.entity.train;

/**
 * 用户学习统计
 */
public class TrainResUserStatisticsBean
{
	private int StudyResCnt;
	private double StudyHours;
	private int ResCnt;
	private double ResTotalHours;
	/**
	 * Accessors isOpenRes and setOpenRes expose this as a JavaBeans property named openRes.
	 */
	private boolean IsOpenRes;

	public boolean isOpenRes() {
		return IsOpenRes;
	}

	public void setOpenRes(boolean openRes) {
		IsOpenRes = openRes;
	}

	public int getStudyResCnt() {
		return StudyResCnt;
	}

	public void setStudyResCnt(int studyResCnt) {
		StudyResCnt = studyResCnt;
	}

	public int getResCnt() {
		return ResCnt;
	}

	public void setResCnt(int resCnt) {
		ResCnt = resCnt;
	}

	public double getStudyHours() {
		return StudyHours;
	}

	public void setStudyHours(double StudyHours) {
		this.StudyHours = StudyHours;
	}

	public double getResTotalHours() {
		return ResTotalHours;
	}

	public void setResTotalHours(double ResTotalHours) {
		this.ResTotalHours = ResTotalHours;
	}

	@Override
	public String toString() {
		// For example, 2 of 5 resources and 1.5 of 4.0 hours with the flag set prints
		// StudyResCnt=2, StudyHours=1.5, ResCnt=5, ResTotalHours=4.0, IsOpenRes=true inside the
		// braces.
		return "TrainResUserStatisticsBean{" +
				"StudyResCnt=" + StudyResCnt +
				", StudyHours=" + StudyHours +
				", ResCnt=" + ResCnt +
				", ResTotalHours=" + ResTotalHours +
				", IsOpenRes=" + IsOpenRes +
				'}';
	}
}
