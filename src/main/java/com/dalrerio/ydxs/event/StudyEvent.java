/*
 * Pairs an int ID with a double progress; both stay 0 until set, so a fresh event reads as ID 0
 * with no progress.
 */
package com.dalrerio.ydxs.event;

public class StudyEvent {

    private int ID;
    private double CurrentProgress;

    public int getID() {
        return ID;
    }

    public void setID(int id) {
        ID = id;
    }

    public double getCurrentProgress() {
        return CurrentProgress;
    }

    public void setCurrentProgress(double currentProgress) {
        CurrentProgress = currentProgress;
    }
}
