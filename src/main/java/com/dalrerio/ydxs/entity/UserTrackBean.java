/*
 * Holds one user's step in a tracked task: login and display name, a status code, completion time,
 * signature image reference, two ordering numbers, remarks and a key. It is a plain mutable holder
 * with no logic: each getter returns the field as stored and each setter overwrites it.
 */
package com.dalrerio.ydxs.entity;

public class UserTrackBean {
    private String UserName; //登录名
    private String ChnName; //用户姓名
    /**
     * Codes per the comment are 0 awaiting assignment, 1 assigned and 2 handled; the setter
     * accepts any int and does not check this range, and an unset value reads as 0.
     */
    private int Status; //0待指派；1已指派；2已处理
    private String FinishedDate;//完成时间
    private String SignAttach;//签名图片
    /**
     * SEQ and Order are separate ints, and nothing in this class ties one to the other.
     */
    private int SEQ; //顺序号
    private int Order; //接收顺序
    private String Remarks; //备注
    private int ID; //主键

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

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getFinishedDate() {
        return FinishedDate;
    }

    public void setFinishedDate(String finishedDate) {
        FinishedDate = finishedDate;
    }

    public String getSignAttach() {
        return SignAttach;
    }

    public void setSignAttach(String signAttach) {
        SignAttach = signAttach;
    }

    public int getSEQ() {
        return SEQ;
    }

    public void setSEQ(int SEQ) {
        this.SEQ = SEQ;
    }

    public int getOrder() {
        return Order;
    }

    public void setOrder(int order) {
        Order = order;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }
}
