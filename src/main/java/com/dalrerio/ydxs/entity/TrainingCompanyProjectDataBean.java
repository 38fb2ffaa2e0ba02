/*
 * One page of results: the Data rows plus the paging fields PageIndex, TotalCount and HasNextPage,
 * all read-only once parsed.
 */
package com.dalrerio.ydxs.entity;

import java.util.List;

/**
 * A page of plan rows of a company project.
 */
public class TrainingCompanyProjectDataBean {

    /**
     * null when the answer has no Data key, so check it before iterating.
     */
    private List<DataBean> Data;
    private int PageIndex;
    private int TotalCount;
    /**
     * A caller paging through results can stop loading once this is false instead of comparing
     * counts.
     */
    private boolean HasNextPage;

    public List<DataBean> getData() {
        return Data;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public boolean isHasNextPage() {
        return HasNextPage;
    }

    /**
     * Not the same type as TrainingCompanyProjectBean.DataBean: this row adds PlanCode and
     * PlanName and has no setters.
     */
    public static class DataBean {

        private String ProjectCode;
        private String ProjectName;
        private String PlanCode;
        private String PlanName;
        private String EndDate;
        private int CurrentProgress;
        private String ReachState;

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

        public String getEndDate() {
            return EndDate;
        }

        public int getCurrentProgress() {
            return CurrentProgress;
        }

        public String getReachState() {
            return ReachState;
        }
    }
}
