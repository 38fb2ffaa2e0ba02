/*
 * Pairs a user, by login name and display name, with a task ID and a user type, all held as
 * Strings with plain accessors and no checks.
 */
package com.dalrerio.ydxs.entity;

public class VerifyUserBean {
    private String UserName;
    private String ChnName;
    /**
     * The task ID is text rather than a number, so matching against it is a string comparison.
     */
    private String TaskID;
    private String UserType;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getChnName() {
        return ChnName;
    }

    public void setChnName(String chnName) {
        ChnName = chnName;
    }

    public String getTaskID() {
        return TaskID;
    }

    public void setTaskID(String taskID) {
        TaskID = taskID;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }
}
