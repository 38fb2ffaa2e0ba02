/*
 * Study record of one course in which progress and play list can be replaced after parsing, while
 * the other fields stay as received.
 */
package com.dalrerio.ydxs.entity;

import com.dalrerio.ydxs.entity.train.TrainVideoPathBean;
import java.util.List;

/**
 * Study data of one course (GetTrainResStudyInfo).
 */
public class KnowledgeBean {

    private int ID;
    private String ResName;
    /**
     * A double kept as received; setCurrentProgress lets a newer value replace it.
     */
    private double CurrentProgress;
    private double LeftStudyHours;
    private String AttMiddlePath;
    private String CurrentGuid;
    /**
     * null when the answer has no PlayList; setPlayList swaps the whole list reference instead of
     * merging entries.
     */
    private List<TrainVideoPathBean> PlayList;

    public int getID() {
        return ID;
    }

    public String getResName() {
        return ResName;
    }

    public double getCurrentProgress() {
        return CurrentProgress;
    }

    public void setCurrentProgress(double currentProgress) {
        CurrentProgress = currentProgress;
    }

    public double getLeftStudyHours() {
        return LeftStudyHours;
    }

    public String getAttMiddlePath() {
        return AttMiddlePath;
    }

    public String getCurrentGuid() {
        return CurrentGuid;
    }

    public List<TrainVideoPathBean> getPlayList() {
        return PlayList;
    }

    public void setPlayList(List<TrainVideoPathBean> playList) {
        PlayList = playList;
    }
}
