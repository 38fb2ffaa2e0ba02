package com.dalrerio.ydxs.entity;

/**
 * Answer to a study heartbeat: ResultType 0 = progress updated, 1 = another course is being recorded.
 */
public class StudyBean {

    private int ResultType;
    private double CurrentProgress;

    public int getResultType() {
        return ResultType;
    }

    public double getCurrentProgress() {
        return CurrentProgress;
    }
}
