/*
 * Describes one attachment: ID, code, name, extension, creation date, a file path, a
 * compressed-copy path, a cover and a status int. Each accessor only reads or writes its own
 * field.
 */
package com.dalrerio.ydxs.entity.common;

public class CommonAttachBean  {

    private String CreateDate;
    private int ID;
    private String AttCode;
    private String AttName;

    /**
     * These accessors sit above the field they use; member order does not matter in Java.
     */
    public String getAttMiddlePath() {
        return AttMiddlePath;
    }

    public void setAttMiddlePath(String attMiddlePath) {
        AttMiddlePath = attMiddlePath;
    }

    /**
     * Per the comment this is the path of the compressed copy. It is set separately from
     * AttFilePath, and neither path is built from the other.
     */
    private String AttMiddlePath;//附件压缩路径
    private String AttFilePath;
    private String AttExt;
    private String AttCover;
    /**
     * The meaning of the status values is not defined in this class, and an unset status reads as
     * 0.
     */
    private int Status;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getAttCode() {
        return AttCode;
    }

    public void setAttCode(String attCode) {
        AttCode = attCode;
    }

    public String getAttName() {
        return AttName;
    }

    public void setAttName(String attName) {
        AttName = attName;
    }

    public String getAttFilePath() {
        return AttFilePath;
    }

    public void setAttFilePath(String attFilePath) {
        AttFilePath = attFilePath;
    }

    public String getAttExt() {
        return AttExt;
    }

    public void setAttExt(String attExt) {
        AttExt = attExt;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getAttCover() {
        return AttCover;
    }

    public void setAttCover(String attCover) {
        AttCover = attCover;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

}
