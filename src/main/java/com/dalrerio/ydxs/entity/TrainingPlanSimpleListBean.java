package com.dalrerio.ydxs.entity;

/**
 * Read-only plan row of an int ID and five display strings; with no setters, only reflection-based
 * parsing fills them.
 */
public class TrainingPlanSimpleListBean {

    private int ID;
    private String PlanName;
    private String ChnName;
    private String TrainTypeName;
    private String CreateChnName;
    private String PlanTime;

    public int getID() {
        return ID;
    }

    public String getPlanName() {
        return PlanName;
    }

    public String getChnName() {
        return ChnName;
    }

    public String getTrainTypeName() {
        return TrainTypeName;
    }

    public String getCreateChnName() {
        return CreateChnName;
    }

    public String getPlanTime() {
        return PlanTime;
    }
}
