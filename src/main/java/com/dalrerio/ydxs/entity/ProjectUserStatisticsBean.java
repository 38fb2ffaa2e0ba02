/*
 * Read-only progress record with codes and names for both a project and a plan, hour totals as
 * doubles and an optional nested exam.
 */
package com.dalrerio.ydxs.entity;

/**
 * A user's progress in a project or plan; StudyClassClassProgress is a percentage.
 */
public class ProjectUserStatisticsBean {

    private int ID;
    private String ProjectCode;
    private String ProjectName;
    private String PlanCode;
    private String PlanName;
    private String Introduce;
    private String EndDate;
    /**
     * These three are doubles, so fractional hours such as 1.5 keep their value.
     */
    private double CheckingStandard;
    private double TotalClassHour;
    private double StudyTotalClassHour;
    private String ReachState;
    /**
     * A percentage, e.g. 75.0 for three quarters, unlike the 0..1 fraction in TrainingPlanBean.
     */
    private double StudyClassClassProgress;
    /**
     * null when the answer carries no exam, so check it before reading.
     */
    private ExamBean Exam;

    public int getID() {
        return ID;
    }

    public String getProjectCode() {
        return ProjectCode;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public String getPlanCode() {
        return PlanCode;
    }

    public String getPlanName() {
        return PlanName;
    }

    public String getIntroduce() {
        return Introduce;
    }

    public String getEndDate() {
        return EndDate;
    }

    public double getCheckingStandard() {
        return CheckingStandard;
    }

    public double getTotalClassHour() {
        return TotalClassHour;
    }

    public double getStudyTotalClassHour() {
        return StudyTotalClassHour;
    }

    public String getReachState() {
        return ReachState;
    }

    public double getStudyClassClassProgress() {
        return StudyClassClassProgress;
    }

    public ExamBean getExam() {
        return Exam;
    }
}
