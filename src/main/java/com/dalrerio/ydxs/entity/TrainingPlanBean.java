/*
 * Read-only plan record; multiplying the 0..1 progress by 100 gives a percentage, e.g. 0.42 shows
 * as 42%.
 */
package com.dalrerio.ydxs.entity;

/**
 * A study plan; CurrentProgress is a fraction (0..1).
 */
public class TrainingPlanBean {

    private int ID;
    private String PlanName;
    private double CurrentProgress;
    private String PublishChnName;
    private String Introduce;
    /**
     * Kept as the raw string, not parsed into a date.
     */
    private String JoinTime;

    public int getID() {
        return ID;
    }

    public String getPlanName() {
        return PlanName;
    }

    public double getCurrentProgress() {
        return CurrentProgress;
    }

    public String getPublishChnName() {
        return PublishChnName;
    }

    public String getIntroduce() {
        return Introduce;
    }

    public String getJoinTime() {
        return JoinTime;
    }
}
