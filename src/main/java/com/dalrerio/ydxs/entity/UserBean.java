/*
 * Holds a user's account, company, department, personal and menu data as private fields. Each
 * field has one getter and one setter, which store and return values unchanged. No method
 * validates, formats or relates fields to one another.
 */
package com.dalrerio.ydxs.entity;

//用户信息
public class UserBean {

	/**
	 * UserName, CompanyCode and AccountCode are separate strings; nothing here derives one from
	 * another.
	 */
	private String UserName;
	private String CompanyCode;
	
	private String CompanyType;
	private String AccountCode;
	private String WorkCode;
	private String UserKindName;
	private String CompanySysType;
	private String DeptCode;
	/**
	 * HomeMenuType's getter sits near the top of the class and its setter, with a parameter named
	 * value, at the end; both read and write the same field.
	 */
	private String HomeMenuType;
	
	/**
	 * Sex, OrgName, PostName and the contact strings are plain text with no format checks.
	 */
	private String Sex;
	private String OrgName;
	private String Password;
	private String PostName;
	private String ChnName;
	private String IDCard;
	private String Head;
	private String Mobile;
	private String Email;
	/**
	 * UserKind and UserKindName are set independently, so the name is not looked up from the
	 * number here. MenuValue is likewise a bare int that defaults to 0.
	 */
	private int UserKind;
	private int MenuValue;
	/**
	 * These four flags default to false. Accessors drop the Is prefix where the field has one:
	 * IsTempUser is read by isTempUser and IsOpenRes by isOpenRes. ExistJG and NeedChangePassword
	 * are read by isExistJG and isNeedChangePassword.
	 */
	private boolean ExistJG;
	private boolean NeedChangePassword;
	private boolean IsTempUser;
	private boolean IsOpenRes;

	  /**
	   * Leaves every string null, every int 0 and every flag false until setters run.
	   */
	  public UserBean() {
	  }

	  public boolean isOpenRes()
	  {
	    return this.IsOpenRes;
	  }

	  public void setOpenRes(boolean isOpenRes) {
	    this.IsOpenRes = isOpenRes;
	  }

	  public String getHomeMenuType()
	  {
	    return this.HomeMenuType;
	  }

	  public String getAccountCode()
	  {
	    return this.AccountCode;
	  }

	  public void setAccountCode(String accountCode) {
	    this.AccountCode = accountCode;
	  }

	  public String getUserKindName() {
	    return this.UserKindName;
	  }

	  public void setUserKindName(String UserKindName) {
	    this.UserKindName = UserKindName;
	  }

	  public String getDeptCode() {
	    return this.DeptCode;
	  }

	  public void setDeptCode(String deptCode) {
	    this.DeptCode = deptCode;
	  }

	  public boolean isTempUser() {
	    return this.IsTempUser;
	  }

	  public void setTempUser(boolean isTempUser) {
	    this.IsTempUser = isTempUser;
	  }

	  public boolean isNeedChangePassword() {
	    return this.NeedChangePassword;
	  }

	  public void setNeedChangePassword(boolean NeedChangePassword) {
	    this.NeedChangePassword = NeedChangePassword;
	  }

	  public boolean isExistJG() {
	    return this.ExistJG;
	  }

	  public void setExistJG(boolean ExistJG) {
	    this.ExistJG = ExistJG;
	  }

	  public int getMenuValue() {
	    return this.MenuValue;
	  }

	  public void setMenuValue(int MenuValue) {
	    this.MenuValue = MenuValue;
	  }

	  public String getCompanyType()
	  {
	    return this.CompanyType;
	  }

	  public void setCompanyType(String CompanyType) {
	    this.CompanyType = CompanyType;
	  }

	  public String getCompanySysType() {
	    return this.CompanySysType;
	  }

	  public void setCompanySysType(String CompanySysType) {
	    this.CompanySysType = CompanySysType;
	  }

	  public String getOrgName() {
	    return this.OrgName;
	  }

	  public void setOrgName(String OrgName) {
	    this.OrgName = OrgName;
	  }

	  public String getPostName() {
	    return this.PostName;
	  }

	  public void setPostName(String PostName) {
	    this.PostName = PostName;
	  }

	  public String getIDCard() {
	    return this.IDCard;
	  }

	  public void setIDCard(String IDCard) {
	    this.IDCard = IDCard;
	  }

	  public String getSex() {
	    return this.Sex;
	  }

	  public void setSex(String Sex) {
	    this.Sex = Sex;
	  }

	  public String getWorkCode() {
	    return this.WorkCode;
	  }

	  public void setWorkCode(String WorkCode) {
	    this.WorkCode = WorkCode;
	  }

	  public String getCompanyCode() {
	    return this.CompanyCode;
	  }

	  public void setCompanyCode(String CompanyCode) {
	    this.CompanyCode = CompanyCode;
	  }

	  public String getUserName() {
	    return this.UserName;
	  }

	  public void setUserName(String UserName) {
	    this.UserName = UserName;
	  }

	  public String getChnName() {
	    return this.ChnName;
	  }

	  public void setChnName(String ChnName) {
	    this.ChnName = ChnName;
	  }

	  public String getPassword() {
	    return this.Password;
	  }

	  public void setPassword(String Password) {
	    this.Password = Password;
	  }

	  public String getHead() {
	    return this.Head;
	  }

	  public void setHead(String Head) {
	    this.Head = Head;
	  }

	  public String getMobile() {
	    return this.Mobile;
	  }

	  public void setMobile(String Mobile) {
	    this.Mobile = Mobile;
	  }

	  public String getEmail() {
	    return this.Email;
	  }

	  public void setEmail(String Email) {
	    this.Email = Email;
	  }

	  public int getUserKind() {
	    return this.UserKind;
	  }

	  public void setUserKind(int UserKind) {
	    this.UserKind = UserKind;
	  }

	  public void setHomeMenuType(String value)
	  {
	    this.HomeMenuType = value;
	  }
}
