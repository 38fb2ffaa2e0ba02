/*
 * Describes one selectable user with organisation, post and type fields, and converts UsersBean
 * records into this shape. transformUsers passes each record to transformUser. That method fills
 * only Type, UserName, ChnName and OrgFullName from the UsersBean, so the other seven strings stay
 * null.
 */
package com.dalrerio.ydxs.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserChooseBean implements Serializable{
    private String OrgNo;
    private String OrgPostCode;
    
    private String OrgPostName;
    private String OrgFullName;
    
    private String Type;
    private String UserName;
    
    private String ChnName;
    private String PostName;
    
    private String OrgName;
    private String PostCode;
    
    private String OrgCode;
    
    public UserChooseBean(){}
    /**
     * Takes ChnName first and UserName second, so swapping the arguments at a call site silently
     * swaps the two fields. All other fields stay null.
     */
    public UserChooseBean(String chnName, String userName) {
    	ChnName = chnName;
    	UserName = userName;
    }
    
    /**
     * Maps getAuthorityType to Type, getAuthorityCode to UserName and getAuthorityName to ChnName,
     * and copies getOrgFullName across. A null user throws NullPointerException at the first call.
     */
    public static UserChooseBean transformUser(UsersBean user){
    	UserChooseBean u=new UserChooseBean();
    	u.setType(user.getAuthorityType());
    	u.setUserName(user.getAuthorityCode());
    	u.setChnName(user.getAuthorityName());
    	u.setOrgFullName(user.getOrgFullName());
    	return u;
    }
    /**
     * Returns a new list with one converted bean per input, in input order. An empty list gives an
     * empty result, and a null list throws NullPointerException.
     */
    public static List<UserChooseBean> transformUsers(List<UsersBean> users){
    	List<UserChooseBean> us=new ArrayList<UserChooseBean>();
    	for (UsersBean user : users) {
			us.add(transformUser(user));
		}
    	return us;
    }
	public String getOrgNo() {
		return OrgNo;
	}
	public void setOrgNo(String orgNo) {
		OrgNo = orgNo;
	}
	public String getOrgPostCode() {
		return OrgPostCode;
	}
	public void setOrgPostCode(String orgPostCode) {
		OrgPostCode = orgPostCode;
	}
	public String getOrgPostName() {
		return OrgPostName;
	}
	public void setOrgPostName(String orgPostName) {
		OrgPostName = orgPostName;
	}
	public String getOrgFullName() {
		return OrgFullName;
	}
	public void setOrgFullName(String orgFullName) {
		OrgFullName = orgFullName;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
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
	public String getPostName() {
		return PostName;
	}
	public void setPostName(String postName) {
		PostName = postName;
	}
	public String getOrgName() {
		return OrgName;
	}
	public void setOrgName(String orgName) {
		OrgName = orgName;
	}
	public String getPostCode() {
		return PostCode;
	}
	public void setPostCode(String postCode) {
		PostCode = postCode;
	}
	public String getOrgCode() {
		return OrgCode;
	}
	public void setOrgCode(String orgCode) {
		OrgCode = orgCode;
	}
    
}
