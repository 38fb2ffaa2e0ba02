/*
 * The outer class has no fields; the data sits in the nested DataBean, a mutable row with a getter
 * and setter for each field.
 */
package com.dalrerio.ydxs.entity;

/**
 * A company project row.
 */
public class TrainingCompanyProjectBean {

    /**
     * Static nested, so rows are created without an outer instance.
     */
    public static class DataBean {

        private String ProjectCode;
        private String ProjectName;
        private String EndDate;
        /**
         * An int here, whereas TrainingPlanBean keeps progress as a double.
         */
        private int CurrentProgress;
        private String ReachState;

        public String getProjectCode() {
            return ProjectCode;
        }

        /**
         * Setters let a row be built or edited in code after parsing.
         */
        public void setProjectCode(String projectCode) {
            ProjectCode = projectCode;
        }

        public String getProjectName() {
            return ProjectName;
        }

        public void setProjectName(String projectName) {
            ProjectName = projectName;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
        }

        public int getCurrentProgress() {
            return CurrentProgress;
        }

        public void setCurrentProgress(int currentProgress) {
            CurrentProgress = currentProgress;
        }

        public String getReachState() {
            return ReachState;
        }

        public void setReachState(String reachState) {
            ReachState = reachState;
        }
    }
}
