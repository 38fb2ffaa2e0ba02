/*
 * Carries the detail of one training resource as private fields, each with a getter and a setter.
 * These cover descriptive fields, study-hour and progress figures, exam fields, and three lists of
 * related beans. Each setter stores its argument as given and each getter returns it unchanged,
 * lists included, so callers share the same list objects. Nothing here computes, validates or
 * links values. Many field names match those in TrainingResBean, but no conversion between the two
 * is shown.
 */
package com.dalrerio.ydxs.entity;

import com.dalrerio.library.entities.AttachmentBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the three lists, so when they are non-null the
 * lists and their elements must be serializable too.
 */
public class TrainingResDetailBean implements Serializable {

	private String AttMiddlePath;
	private String CreateChnName;
	private String Courses;
	private String Introduce;
	/**
	 * Ext and AttExt are separate fields with their own accessors; setting one leaves the other
	 * unchanged.
	 */
	private String Ext;
	/**
	 * IsCollected and IsExistsExam are read through isCollected and isExistsExam and written
	 * through setCollected and setExistsExam.
	 */
	private boolean IsCollected;
	private String OrderStudy;
	private int StudyCnt;
	private boolean IsExistsExam;

	/**
	 * ExamName, ExamID and ExamCode are stored independently of IsExistsExam; setting one of them
	 * changes none of the others.
	 */
	private String ExamName;
	private int ExamID;
	private String ExamCode;
	/**
	 * Status is a bare int; this class declares no constants for its values and does not check
	 * them.
	 */
	private int Status;

	/**
	 * Details, KnKnowledgeExams and AttachsList are null, not empty, until their setters run, so
	 * callers must check for null before iterating.
	 */
	private List<KnowledgeRelationBean> Details;
	private List<KnowledgeExamBean> KnKnowledgeExams;
	private List<AttachmentBean> AttachsList;

	private String CurrentGuid;
	/**
	 * The three hour figures are set separately, and LeftStudyHours is not derived here from
	 * StandardStudyHours minus CurrentStudyHours. A caller that sets 10 and 4 must set 6 itself if
	 * it wants the three to agree.
	 */
	private double StandardStudyHours;
	private double CurrentStudyHours;
	private double LeftStudyHours;

	private String LinkUrl;
	private String ResCode;
	/**
	 * CurrentProgress is kept exactly as set, with no range check.
	 */
	private double CurrentProgress;
	private String ResName;
	private String DCode;
	private String Cover;
	private String Type;
	private String AttExt;
	private int ViewCnt;
	private int CollectCnt;
	
	private int ID;
	
	private String FinishState;
	
	public TrainingResDetailBean(){}

	public int getExamID() {
		return ExamID;
	}

	public void setExamID(int examID) {
		ExamID = examID;
	}

	public String getExamCode() {
		return ExamCode;
	}

	public void setExamCode(String examCode) {
		ExamCode = examCode;
	}

	public String getExamName() {
		return ExamName;
	}

	public void setExamName(String examName) {
		ExamName = examName;
	}

	public List<KnowledgeRelationBean> getDetails() {
		return Details;
	}

	public void setDetails(List<KnowledgeRelationBean> details) {
		Details = details;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}

	public String getCurrentGuid() {
		return CurrentGuid;
	}

	public void setCurrentGuid(String currentGuid) {
		CurrentGuid = currentGuid;
	}

	public double getStandardStudyHours() {
		return StandardStudyHours;
	}

	public void setStandardStudyHours(double standardStudyHours) {
		StandardStudyHours = standardStudyHours;
	}

	public double getCurrentStudyHours() {
		return CurrentStudyHours;
	}

	public void setCurrentStudyHours(double currentStudyHours) {
		CurrentStudyHours = currentStudyHours;
	}

	public double getLeftStudyHours() {
		return LeftStudyHours;
	}

	public void setLeftStudyHours(double leftStudyHours) {
		LeftStudyHours = leftStudyHours;
	}

	public double getCurrentProgress() {
		return CurrentProgress;
	}

	public void setCurrentProgress(double currentProgress) {
		CurrentProgress = currentProgress;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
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

	public String getDCode() {
		return DCode;
	}

	public void setDCode(String dCode) {
		DCode = dCode;
	}

	public String getCover() {
		return Cover;
	}

	public void setCover(String cover) {
		Cover = cover;
	}

	public String getIntroduce() {
		return Introduce;
	}

	public void setIntroduce(String introduce) {
		Introduce = introduce;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getAttExt() {
		return AttExt;
	}

	public void setAttExt(String attExt) {
		AttExt = attExt;
	}

	public String getExt() {
		return Ext;
	}

	public void setExt(String ext) {
		Ext = ext;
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

	public boolean isCollected() {
		return IsCollected;
	}

	public void setCollected(boolean isCollected) {
		IsCollected = isCollected;
	}

	public String getOrderStudy() {
		return OrderStudy;
	}

	public void setOrderStudy(String orderStudy) {
		OrderStudy = orderStudy;
	}

	public int getStudyCnt() {
		return StudyCnt;
	}

	public void setStudyCnt(int studyCnt) {
		StudyCnt = studyCnt;
	}

	public String getCreateChnName() {
		return CreateChnName;
	}

	public void setCreateChnName(String createChnName) {
		CreateChnName = createChnName;
	}

	public boolean isExistsExam() {
		return IsExistsExam;
	}

	public void setExistsExam(boolean isExistsExam) {
		IsExistsExam = isExistsExam;
	}

	public String getAttMiddlePath() {
		return AttMiddlePath;
	}

	public void setAttMiddlePath(String attMiddlePath) {
		AttMiddlePath = attMiddlePath;
	}

	public String getCourses() {
		return Courses;
	}

	public List<KnowledgeExamBean> getKnKnowledgeExams() {
		return KnKnowledgeExams;
	}

	public void setKnKnowledgeExams(List<KnowledgeExamBean> knKnowledgeExams) {
		KnKnowledgeExams = knKnowledgeExams;
	}

	public void setCourses(String courses) {
		Courses = courses;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public List<AttachmentBean> getAttachsList() {
		return AttachsList;
	}

	public void setAttachsList(List<AttachmentBean> attachsList) {
		AttachsList = attachsList;
	}

	public String getFinishState() {
		return FinishState;
	}

	public void setFinishState(String finishState) {
		FinishState = finishState;
	}

	public String getSource() {
		return Source;
	}

	public void setSource(String source) {
		Source = source;
	}

	/**
	 * Source is declared after its accessors; field order in Java does not affect them. Like the
	 * other strings, it starts as null.
	 */
	private String Source;
	
}
