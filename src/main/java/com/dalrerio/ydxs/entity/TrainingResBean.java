/*
 * Holds one training resource as private fields behind getters and setters, and builds such beans
 * from ResourceBean objects. transformResBeans walks a list and hands each element to
 * transformResBean, which copies only the code, name and type. Every other field keeps its Java
 * default until a setter is called. Serializing an instance needs nothing more, because every
 * field is a String, an int, a double or a boolean.
 */
package com.dalrerio.ydxs.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrainingResBean implements Serializable{

	
	/**
	 * Selection flag read by isChoosed and written by setChoosed. The transform methods never set
	 * it, so converted beans start as false.
	 */
	private boolean isChoosed;
    
    private String ResCode;
    private String ResName;
    private String Type;
    private String DCode;
    private String Cover;
   
    private String CreateUserName;
    private String CreateChnName;
    
    private String CreateDate;
    private String EditDate;
    private String AttExt;
    
    private String Introduce;
    /**
     * ViewCnt and CollectCnt are plain ints with no bounds check. IsCollected is reached through
     * isCollected and setCollected, not through get-prefixed names.
     */
    private int ViewCnt;
    private int CollectCnt;
    private boolean IsCollected;
    private double StandardStudyHours;
    
    /**
     * Stored exactly as set: nothing here clamps it or derives it from StandardStudyHours.
     */
    private double CurrentProgress;
    private String LinkUrl;
    private int ID;
    
    private String ChnName;
    private String FinishState;
      
	public TrainingResBean(){}
	
	/**
	 * Returns a new ArrayList with one converted bean per input element, in the same order and of
	 * the same size. An empty list gives an empty result. A null list makes the for-each throw
	 * NullPointerException, and a null element fails inside transformResBean.
	 */
	public static List<TrainingResBean> transformResBeans(List<ResourceBean> resourceBeans){
       
		List<TrainingResBean> beans = new ArrayList<TrainingResBean>();
		for (ResourceBean r : resourceBeans) {
			beans.add(transformResBean(r));
		}
		return beans;
	}
	/**
	 * Copies getCode into ResCode, getName into ResName and getType into Type. For example, a
	 * resource with code R1 and name N gives a bean whose getResCode is R1 and getResName is N,
	 * while getViewCnt is 0 and getCover is null.
	 */
	public static TrainingResBean transformResBean(ResourceBean r){
		TrainingResBean bean=new TrainingResBean();
        bean.setResCode(r.getCode());
        bean.setResName(r.getName());
        bean.setType(r.getType());
        return bean;
	}

	public String getChnName() {
		return ChnName;
	}

	public void setChnName(String chnName) {
		ChnName = chnName;
	}

	public boolean isChoosed() {
		return isChoosed;
	}

	public void setChoosed(boolean isChoosed) {
		this.isChoosed = isChoosed;
	}

	public double getCurrentProgress() {
		return CurrentProgress;
	}

	public void setCurrentProgress(double currentProgress) {
		CurrentProgress = currentProgress;
	}

	public String getEditDate() {
		return EditDate;
	}

	public void setEditDate(String editDate) {
		EditDate = editDate;
	}

	public String getDCode() {
		return DCode;
	}

	public void setDCode(String dCode) {
		DCode = dCode;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public boolean isCollected() {
		return IsCollected;
	}

	public void setCollected(boolean isCollected) {
		IsCollected = isCollected;
	}

	public String getResCode() {
		return ResCode;
	}

	public void setResCode(String resCode) {
		ResCode = resCode;
	}

	public String getResName() {
		return ResName;
	}

	public void setResName(String resName) {
		ResName = resName;
	}

	public String getCover() {
		return Cover;
	}

	public void setCover(String cover) {
		Cover = cover;
	}

	public String getCreateUserName() {
		return CreateUserName;
	}

	public void setCreateUserName(String createUserName) {
		CreateUserName = createUserName;
	}

	public String getCreateChnName() {
		return CreateChnName;
	}

	public void setCreateChnName(String createChnName) {
		CreateChnName = createChnName;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public String getAttExt() {
		return AttExt;
	}

	public void setAttExt(String attExt) {
		AttExt = attExt;
	}

	public String getIntroduce() {
		return Introduce;
	}

	public void setIntroduce(String introduce) {
		Introduce = introduce;
	}

	public int getViewCnt() {
		return ViewCnt;
	}

	public void setViewCnt(int viewCnt) {
		ViewCnt = viewCnt;
	}

	public int getCollectCnt() {
		return CollectCnt;
	}

	public void setCollectCnt(int collectCnt) {
		CollectCnt = collectCnt;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public double getStandardStudyHours() {
		return StandardStudyHours;
	}

	public void setStandardStudyHours(double standardStudyHours) {
		StandardStudyHours = standardStudyHours;
	}

	public String getFinishState() {
		return FinishState;
	}

	public void setFinishState(String finishState) {
		FinishState = finishState;
	}
	
}
