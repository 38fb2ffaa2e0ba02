/*
 * Holds one user group as a code, a name, an int ID and a UserNames field, each with a getter and
 * setter.
 */
package com.dalrerio.ydxs.entity;

import java.io.Serializable;

public class UserGroupBean implements Serializable{
    private String GroupCode;
    private String GroupName;
    /**
     * UserNames is stored and returned as one string; this class does not split it into separate
     * names.
     */
    private String UserNames;
    
    private int ID;
    
    public UserGroupBean(){}
	public String getGroupCode() {
		return GroupCode;
	}
	public void setGroupCode(String groupCode) {
		GroupCode = groupCode;
	}
	public String getGroupName() {
		return GroupName;
	}
	public void setGroupName(String groupName) {
		GroupName = groupName;
	}
	public String getUserNames() {
		return UserNames;
	}
	public void setUserNames(String userNames) {
		UserNames = userNames;
	}
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}

}
