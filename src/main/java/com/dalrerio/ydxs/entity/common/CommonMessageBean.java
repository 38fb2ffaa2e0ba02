/*
 * One message: ID, template code and name, title, content, creation date, expiry as both a date
 * string and a day count, a linked record ID and code, and a read flag. It has plain accessors,
 * and nothing derives one field from another.
 */
package com.dalrerio.ydxs.entity.common;

public class CommonMessageBean  {
    private int ID;
    private String TemplateCode;
    private String TemplateName;
    private String Content;
    private String OverdueDate;

    /**
     * These accessors sit above the field they use.
     */
    public int getExpireDays() {
        return ExpireDays;
    }

    public void setExpireDays(int expireDays) {
        ExpireDays = expireDays;
    }

    /**
     * ExpireDays is stored separately from OverdueDate and CreateDate and is not computed from
     * either, so the day count and the date can disagree.
     */
    private int ExpireDays;
    private String Title;
    private String CreateDate;

    /**
     * RecordID and RecordCode point to a linked record as an int and as text, and they are set
     * independently. RecordID reads 0 when never set.
     */
    private int RecordID;
    private String RecordCode;

    /**
     * isRead and setRead give the property name "read". It defaults to false, so a message is
     * unread until the flag is set.
     */
    private boolean IsRead; //添加是否为已阅记录

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTemplateCode() {
        return TemplateCode;
    }

    public void setTemplateCode(String templateCode) {
        TemplateCode = templateCode;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getOverdueDate() {
        return OverdueDate;
    }

    public void setOverdueDate(String overdueDate) {
        OverdueDate = overdueDate;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getTemplateName() {
        return TemplateName;
    }

    public void setTemplateName(String templateName) {
        TemplateName = templateName;
    }

    public int getRecordID() {
        return RecordID;
    }

    public void setRecordID(int recordID) {
        RecordID = recordID;
    }

    public String getRecordCode() {
        return RecordCode;
    }

    public void setRecordCode(String recordCode) {
        RecordCode = recordCode;
    }

    public boolean isRead() {
        return IsRead;
    }

    public void setRead(boolean read) {
        IsRead = read;
    }
}
