/*
 * Holds per-company totals: user count, activated user count, resource count and total resource
 * hours, with a toString that lists all four.
 */
package com.dalrerio.ydxs.entity.train;

/**
 * 各企业用户或激活数及资源学习数统计
 */
public class TrainResCompanyStatisticsBean
{
	private int UserCnt;
	private int UserActivatedCnt;
	private int ResCnt;
	private double ResTotalHours;

	public int getUserCnt() {
		return UserCnt;
	}

	public void setUserCnt(int UserCnt) {
		this.UserCnt = UserCnt;
	}

	public int getUserActivatedCnt() {
		return UserActivatedCnt;
	}

	public void setUserActivatedCnt(int UserActivatedCnt) {
		this.UserActivatedCnt = UserActivatedCnt;
	}

	public int getResCnt() {
		return ResCnt;
	}

	public void setResCnt(int ResCnt) {
		this.ResCnt = ResCnt;
	}

	public double getResTotalHours() {
		return ResTotalHours;
	}

	public void setResTotalHours(double ResTotalHours) {
		this.ResTotalHours = ResTotalHours;
	}

	@Override
	public String toString() {
		// Builds the text in field order; for example, counts 10, 4 and 6 with 2.5 hours give
		// TrainResCompanyStatisticsBean{UserCnt=10, UserActivatedCnt=4, ResCnt=6,
		// ResTotalHours=2.5}.
		return "TrainResCompanyStatisticsBean{" +
				"UserCnt=" + UserCnt +
				", UserActivatedCnt=" + UserActivatedCnt +
				", ResCnt=" + ResCnt +
				", ResTotalHours=" + ResTotalHours +
				'}';
	}
}
