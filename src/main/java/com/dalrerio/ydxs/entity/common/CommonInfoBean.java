/*
 * A general information item holding listing fields, classification and affiliation codes with
 * their names, a group of accident fields, and flags and IDs that tie it to a check plan and to
 * forwarding. Content and Attachs are typed Object, so their shape depends on whatever was
 * assigned and callers must cast or inspect them. toString prints every field, calling the own
 * toString of Content and Attachs.
 */
package com.dalrerio.ydxs.entity.common;

public class CommonInfoBean{
	private int ID;
	private String Title;
	private String SubTitle;
	private String Cover;
	private String PublishDate;
	private String Creator;

	/**
	 * isRead and setRead map the field IsRead, which is declared further down and defaults to
	 * false, to the bean property "read".
	 */
	public boolean isRead() {
		return IsRead;
	}

	public void setRead(boolean read) {
		IsRead = read;
	}

	/**
	 * Returns whatever object was stored; nothing converts it to text.
	 */
	public Object getContent() {
		return Content;
	}

	public void setContent(Object content) {
		Content = content;
	}

	/**
	 * Attachs is an Object rather than a list, so no element type is enforced here.
	 */
	public Object getAttachs() {
		return Attachs;
	}

	public void setAttachs(Object attachs) {
		Attachs = attachs;
	}

	private String ImgMobile;

	public String getImgMobile() {
		return ImgMobile;
	}

	public void setImgMobile(String imgMobile) {
		ImgMobile = imgMobile;
	}

	public String getCreateChnName() {
		return CreateChnName;
	}

	public void setCreateChnName(String createChnName) {
		CreateChnName = createChnName;
	}

	/**
	 * InfoClassify holds a code and InfoClassifyName its display name. They are set separately,
	 * and nothing keeps them consistent.
	 */
	public String getInfoClassify() {
		return InfoClassify;
	}

	public void setInfoClassify(String infoClassify) {
		InfoClassify = infoClassify;
	}

	public String getInfoClassifyName() {
		return InfoClassifyName;
	}

	public void setInfoClassifyName(String infoClassifyName) {
		InfoClassifyName = infoClassifyName;
	}

	/**
	 * The same applies to InfoAffiliation and InfoAffiliationName: a code and a name that are set
	 * independently.
	 */
	public String getInfoAffiliation() {
		return InfoAffiliation;
	}

	public void setInfoAffiliation(String infoAffiliation) {
		InfoAffiliation = infoAffiliation;
	}

	public String getInfoAffiliationName() {
		return InfoAffiliationName;
	}

	public void setInfoAffiliationName(String infoAffiliationName) {
		InfoAffiliationName = infoAffiliationName;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}

	/**
	 * These fields are declared after the accessors that use them, which Java allows.
	 */
	private Object Attachs;
	private Object Content;
	private String CreateChnName;
	private String InfoAffiliation;
	private String InfoAffiliationName;
	private String LinkUrl;

	private boolean IsRead; //添加是否为已阅记录

	private String InfoClassify;
	private String InfoClassifyName;
	private String AccidentTypeName;//事故类型
	/**
	 * Per the comment, a signed item cannot be revoked; this class only stores the flag and does
	 * not enforce that.
	 */
	private boolean IsSign;//是否已签名，如果已签名，不能撤销
	/**
	 * PlanID is a String even though ID is an int.
	 */
	private String PlanID;//关联安全检查计划ID
	private boolean AllowBrowsePlan;//是否允许浏览手机端计划详情
	private String PlanName;//关联计划名称
	private boolean AllowCreatePlan;//是否允许创建计划
	private boolean AllowForward;//是否允许转发计划
	/**
	 * The accessor is isHasDangerCheckPlan, so the bean property is "hasDangerCheckPlan".
	 */
	private boolean HasDangerCheckPlan;//是否安全检查计划转发
	private String ForwardID; //转发企业ID
	private String ForwardName; //转发企业名称
	private String No;//事故设备代码
	private String EmergencyLevel;//	事故等级：
	private String InfoType;//事故场所
	/**
	 * The codes listed in the comment are stored as text, so a check must compare against the
	 * string "11", not the int 11.
	 */
	private String SafetyLevel;//事故种类：：11：机械 12：电气 13：淹溺 14：高处坠落 15：火灾 21：车辆 5：安全事故 16：物体打击 17：其他
	private String Publisher; //发布人

	public boolean isHasDangerCheckPlan() {
		return HasDangerCheckPlan;
	}

	public void setHasDangerCheckPlan(boolean hasDangerCheckPlan) {
		HasDangerCheckPlan = hasDangerCheckPlan;
	}

	public boolean isAllowBrowsePlan() {
		return AllowBrowsePlan;
	}

	public void setAllowBrowsePlan(boolean allowBrowsePlan) {
		AllowBrowsePlan = allowBrowsePlan;
	}

	public String getPublisher() {
		return Publisher;
	}

	public void setPublisher(String publisher) {
		Publisher = publisher;
	}

	public String getNo() {
		return No;
	}

	public void setNo(String no) {
		No = no;
	}

	public String getEmergencyLevel() {
		return EmergencyLevel;
	}

	public void setEmergencyLevel(String emergencyLevel) {
		EmergencyLevel = emergencyLevel;
	}

	public String getInfoType() {
		return InfoType;
	}

	public void setInfoType(String infoType) {
		InfoType = infoType;
	}

	public String getSafetyLevel() {
		return SafetyLevel;
	}

	public void setSafetyLevel(String safetyLevel) {
		SafetyLevel = safetyLevel;
	}

	public boolean isAllowForward() {
		return AllowForward;
	}

	public void setAllowForward(boolean allowForward) {
		AllowForward = allowForward;
	}

	public String getForwardID() {
		return ForwardID;
	}

	public void setForwardID(String forwardID) {
		ForwardID = forwardID;
	}

	public String getForwardName() {
		return ForwardName;
	}

	public void setForwardName(String forwardName) {
		ForwardName = forwardName;
	}

	public String getAccidentTypeName() {
		return AccidentTypeName;
	}

	public void setAccidentTypeName(String accidentTypeName) {
		AccidentTypeName = accidentTypeName;
	}

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getSubTitle() {
		return SubTitle;
	}

	public void setSubTitle(String subTitle) {
		SubTitle = subTitle;
	}

	public String getCover() {
		return Cover;
	}

	public void setCover(String cover) {
		Cover = cover;
	}

	public String getPublishDate() {
		return PublishDate;
	}

	public void setPublishDate(String publishDate) {
		PublishDate = publishDate;
	}

	public String getCreator() {
		return Creator;
	}

	public void setCreator(String creator) {
		Creator = creator;
	}

	/**
	 * isSign and setSign give IsSign the bean property name "sign".
	 */
	public boolean isSign() {
		return IsSign;
	}

	public void setSign(boolean sign) {
		IsSign = sign;
	}

	public String getPlanName() {
		return PlanName;
	}

	public void setPlanName(String planName) {
		PlanName = planName;
	}

	public boolean isAllowCreatePlan() {
		return AllowCreatePlan;
	}

	public void setAllowCreatePlan(boolean allowCreatePlan) {
		AllowCreatePlan = allowCreatePlan;
	}
	
	public String getPlanID() {
		return PlanID;
	}

	public void setPlanID(String planID) {
		PlanID = planID;
	}


	/**
	 * Concatenates every field in a fixed order. String fields are wrapped in single quotes, ints
	 * and booleans are not, and a null field prints as null, for example Title='null'. Content and
	 * Attachs use their own toString, so a large content object makes this string large.
	 */
	@Override
	public String toString() {
		return "CommonInfoBean{" +
				"ID=" + ID +
				", Title='" + Title + '\'' +
				", SubTitle='" + SubTitle + '\'' +
				", Cover='" + Cover + '\'' +
				", PublishDate='" + PublishDate + '\'' +
				", Creator='" + Creator + '\'' +
				", AccidentTypeName='" + AccidentTypeName + '\'' +
				", IsSign=" + IsSign +
				", PlanID='" + PlanID + '\'' +
				", AllowBrowsePlan=" + AllowBrowsePlan +
				", PlanName='" + PlanName + '\'' +
				", AllowCreatePlan=" + AllowCreatePlan +
				", AllowForward=" + AllowForward +
				", HasDangerCheckPlan=" + HasDangerCheckPlan +
				", ForwardID='" + ForwardID + '\'' +
				", ForwardName='" + ForwardName + '\'' +
				", No='" + No + '\'' +
				", EmergencyLevel='" + EmergencyLevel + '\'' +
				", InfoType='" + InfoType + '\'' +
				", SafetyLevel='" + SafetyLevel + '\'' +
				", Publisher='" + Publisher + '\'' +
				", IsRead=" + IsRead +
				", Content=" + Content +
				", Attachs=" + Attachs +
				", ImgMobile='" + ImgMobile + '\'' +
				", CreateChnName='" + CreateChnName + '\'' +
				", InfoClassify='" + InfoClassify + '\'' +
				", InfoClassifyName='" + InfoClassifyName + '\'' +
				", InfoAffiliation='" + InfoAffiliation + '\'' +
				", InfoAffiliationName='" + InfoAffiliationName + '\'' +
				", LinkUrl='" + LinkUrl + '\'' +
				'}';
	}
}
