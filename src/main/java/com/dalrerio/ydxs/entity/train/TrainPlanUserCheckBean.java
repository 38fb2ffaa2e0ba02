/*
 * Carries one user's row for a training plan check. It holds the plan's ID, code, name, and start
 * and finish times as text; training type and level, each as a code field paired with a Name
 * field; the user's UserName, ChnName, post and organisation; and a result flag with the practice
 * result text. Each accessor only stores or returns its field.
 */
package com.dalrerio.ydxs.entity.train;

/**
 * 培训考核自评实体类
 */
public class TrainPlanUserCheckBean
{
	private String PlanName;
	private int PlanID;
	/**
	 * TrainType and TrainTypeName, like TrainLevel and TrainLevelName, are set separately, so
	 * nothing here keeps a code and its name in step.
	 */
	private String TrainType;
	private String TrainTypeName;
	private String TrainLevel;
	private String TrainLevelName;
	/**
	 * Both times are plain Strings with no parsing or ordering check, so a finish time earlier
	 * than the start is stored as given.
	 */
	private String PlanStartTime;
	private String PlanFinishTime;
	private String UserName;
	private String ChnName;
	private String PostName;
	private String OrgName;
	private String PlanCode;
	/**
	 * The accessors are isSetResult and setSetResult, so JavaBeans introspection names this
	 * property setResult. It is false until set, independent of whether PracticeResult holds text.
	 */
	private boolean IsSetResult;
	private String PracticeResult;

	public String getPlanName() {
		return PlanName;
	}

	public void setPlanName(String PlanName) {
		this.PlanName = PlanName;
	}

	public int getPlanID() {
		return PlanID;
	}

	public void setPlanID(int PlanID) {
		this.PlanID = PlanID;
	}

	public String getTrainType() {
		return TrainType;
	}

	public void setTrainType(String TrainType) {
		this.TrainType = TrainType;
	}

	public String getTrainTypeName() {
		return TrainTypeName;
	}

	public void setTrainTypeName(String TrainTypeName) {
		this.TrainTypeName = TrainTypeName;
	}

	public String getTrainLevel() {
		return TrainLevel;
	}

	public void setTrainLevel(String TrainLevel) {
		this.TrainLevel = TrainLevel;
	}

	public String getTrainLevelName() {
		return TrainLevelName;
	}

	public void setTrainLevelName(String TrainLevelName) {
		this.TrainLevelName = TrainLevelName;
	}

	public String getPlanStartTime() {
		return PlanStartTime;
	}

	public void setPlanStartTime(String PlanStartTime) {
		this.PlanStartTime = PlanStartTime;
	}

	public String getPlanFinishTime() {
		return PlanFinishTime;
	}

	public void setPlanFinishTime(String PlanFinishTime) {
		this.PlanFinishTime = PlanFinishTime;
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

	public String getPostName() {
		return PostName;
	}

	public void setPostName(String PostName) {
		this.PostName = PostName;
	}

	public String getOrgName() {
		return OrgName;
	}

	public void setOrgName(String OrgName) {
		this.OrgName = OrgName;
	}

	public String getPlanCode() {
		return PlanCode;
	}

	public void setPlanCode(String PlanCode) {
		this.PlanCode = PlanCode;
	}

	public boolean isSetResult() {
		return IsSetResult;
	}

	public void setSetResult(boolean setResult) {
		IsSetResult = setResult;
	}

	public String getPracticeResult() {
		return PracticeResult;
	}

	public void setPracticeResult(String practiceResult) {
		PracticeResult = practiceResult;
	}
}
