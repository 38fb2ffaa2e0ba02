/*
 * Carries one training message: its ID and RecordID, the template code and name, a title, a
 * creation date kept as text, a Controller string and a read flag. Accessors store and return
 * values unchanged.
 */
package com.dalrerio.ydxs.entity.train;

/**
 * 培训消息实体
 */
public class TrainMessageBean
{
	private int ID;
	private int RecordID;
	/**
	 * 模板类型编码
	 */
	private String TemplateCode;
	private String TemplateName;
	private String Title;
	private String CreateDate;
	private String Controller;
	/**
	 * The accessors for this field are isRead and setRead, so JavaBeans introspection sees a
	 * property named read rather than IsRead, while a mapper that matches on field names would see
	 * IsRead.
	 */
	private boolean IsRead;

	public String getTemplateName() {
		return TemplateName;
	}

	public void setTemplateName(String TemplateName) {
		this.TemplateName = TemplateName;
	}

	public String getTemplateCode() {
		return TemplateCode;
	}

	public void setTemplateCode(String TemplateCode) {
		this.TemplateCode = TemplateCode;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String CreateDate) {
		this.CreateDate = CreateDate;
	}

	public String getController() {
		return Controller;
	}

	public void setController(String Controller) {
		this.Controller = Controller;
	}

	public int getRecordID() {
		return RecordID;
	}

	public void setRecordID(int recordID) {
		RecordID = recordID;
	}

	public boolean isRead() {
		return IsRead;
	}

	public void setRead(boolean read) {
		IsRead = read;
	}

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}
}
