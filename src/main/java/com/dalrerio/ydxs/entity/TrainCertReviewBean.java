/*
 * Holds one certificate-review record: the holder's name, the certificate code and name, the
 * review date and the next review date, plus common audit fields. Every method reads or writes a
 * single field with no validation. Dates are plain strings, and NextReviewDate is stored as
 * supplied rather than derived from ReviewDate. Unlike the three-level bean, it is not
 * Serializable and keeps Attachments as a list.
 */
package com.dalrerio.ydxs.entity;

import java.util.List;

/**
 * Name: TrainCertReviewBean
 * Decription: 考证复审
 */

public class TrainCertReviewBean {
    private String ChnName;
    public String getChnName() {
        return ChnName;
    }

    public void setChnName(String chnName) {
        ChnName = chnName;
    }
    public String getUserCertCode() {
        return UserCertCode;
    }

    public void setUserCertCode(String userCertCode) {
        UserCertCode = userCertCode;
    }

    /**
     * UserCertCode and UCCode are two distinct fields with their own accessors; setting one leaves
     * the other unchanged.
     */
    private String UserCertCode;

    public String getCertName() {
        return CertName;
    }

    public void setCertName(String certName) {
        CertName = certName;
    }

    public String getReviewDate() {
        return ReviewDate;
    }

    public void setReviewDate(String reviewDate) {
        ReviewDate = reviewDate;
    }

    public String getNextReviewDate() {
        return NextReviewDate;
    }

    public void setNextReviewDate(String nextReviewDate) {
        NextReviewDate = nextReviewDate;
    }


    private String CertName;//证件名称
    private String ReviewDate;//复审日期
    private String NextReviewDate;//下次复审日期

    public String getUCCode() {
        return UCCode;
    }

    /**
     * this. is required because the parameter has the same name as the field.
     */
    public void setUCCode(String UCCode) {
        this.UCCode = UCCode;
    }

    private String UCCode;

    private int Status;
    private String CreateDate;
    private String CreateUserName;
    private String CreateChnName;
    private String EditDate;
    private String EditUserName;
    private String EditChnName;
    private String Remarks;
    private String ExtraValue;
    /**
     * Typed List<?>, so callers can read elements only as Object and cannot add non-null items
     * through this reference; the getter returns the stored list itself.
     */
    private List<?> Attachments;
    private int State;
    /**
     * Ints default to 0, so Status, State and ID read 0 on a bean where they were never set.
     */
    private int ID;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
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

    public String getEditDate() {
        return EditDate;
    }

    public void setEditDate(String editDate) {
        EditDate = editDate;
    }

    public String getEditUserName() {
        return EditUserName;
    }

    public void setEditUserName(String editUserName) {
        EditUserName = editUserName;
    }

    public String getEditChnName() {
        return EditChnName;
    }

    public void setEditChnName(String editChnName) {
        EditChnName = editChnName;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getExtraValue() {
        return ExtraValue;
    }

    public void setExtraValue(String extraValue) {
        ExtraValue = extraValue;
    }

    public List<?> getAttachments() {
        return Attachments;
    }

    /**
     * Stores the caller's list by reference without copying.
     */
    public void setAttachments(List<?> attachments) {
        Attachments = attachments;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getID() {
        return ID;
    }

    /**
     * this.ID tells the field apart from the parameter of the same name.
     */
    public void setID(int ID) {
        this.ID = ID;
    }



}
