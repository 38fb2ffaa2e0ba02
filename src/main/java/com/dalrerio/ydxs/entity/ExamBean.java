/*
 * Read-only exam record filled by Gson; each of the three flags accepts two JSON spellings, so one
 * class parses answers that use either naming.
 */
package com.dalrerio.ydxs.entity;

import com.google.gson.annotations.SerializedName;

/**
 * An exam of a project or plan (also the Exam of ProjectUserStatisticsBean).
 */
public class ExamBean {

    private int ID;
    private String PaperCode;
    private String PaperName;
    private String ExamIntroduce;
    /**
     * Dates and the time range stay as strings; nothing here parses them.
     */
    private String EndDate;
    private String ExamTimeRange;
    private String ExamPassState;
    /**
     * Pass state and score are kept as text, not numbers.
     */
    private String ScoreDisplay;
    /**
     * Gson reads either IsAllowExam or AllowExam into this field; when both keys are missing it
     * stays false.
     */
    @SerializedName(value = "IsAllowExam", alternate = {"AllowExam"})
    private boolean IsAllowExam;
    @SerializedName(value = "IsAllowExamHistory", alternate = {"AllowExamHistory"})
    private boolean IsAllowExamHistory;
    @SerializedName(value = "IsExamPass", alternate = {"ExamPass"})
    private boolean IsExamPass;

    public int getID() {
        return ID;
    }

    public String getPaperCode() {
        return PaperCode;
    }

    public String getPaperName() {
        return PaperName;
    }

    public String getExamIntroduce() {
        return ExamIntroduce;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getExamTimeRange() {
        return ExamTimeRange;
    }

    public String getExamPassState() {
        return ExamPassState;
    }

    public String getScoreDisplay() {
        return ScoreDisplay;
    }

    public boolean isAllowExam() {
        return IsAllowExam;
    }

    public boolean isAllowExamHistory() {
        return IsAllowExamHistory;
    }

    public boolean isExamPass() {
        return IsExamPass;
    }
}
