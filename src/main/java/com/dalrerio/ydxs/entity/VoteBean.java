/*
 * Describes one vote: topic, description, time window, status code and text, publishing department
 * and publisher, a count, whether the current user has voted, whether it was assigned, and a list
 * of VoteDetailBean items. It extends IDetailBean typed on VoteDetailBean and overrides
 * getDetails, so code that works through IDetailBean reaches the same Details list. Each
 * VoteDetailBean in turn holds its options as VoteGrandsonBean entries, forming a vote, item,
 * option tree.
 */
package com.dalrerio.ydxs.entity;

import com.dalrerio.ydxs.entity.interfaces.IDetailBean;

import java.util.List;

public class VoteBean extends IDetailBean<VoteDetailBean> {
    private int ID; //主键
    private String VoteTopic; //投票主题
    private String VoteDesc; //投票描述
    /**
     * Begin and end times are plain strings; nothing here parses them or checks that the begin
     * time comes before the end time.
     */
    private String VoteBeginTime; //投票开始时间
    private String VoteEndTime; //投票结束时间
    /**
     * The accessors are isVoted and setVoted, so under JavaBeans naming the property is "voted",
     * not "IsVoted"; it is false until set.
     */
    private boolean IsVoted; //是否已投票
    private String VoteStatusDesc;//投票状态描述
    private String PublishOrgName; //发起部门名称
    private String Publisher; //投票发起人
    private int VoteCount; //投票个数
    /**
     * Per the comment, 0 is not started, 1 is in progress and 2 is ended. VoteStatusDesc is a
     * separate text field and is not derived from this code.
     */
    private int VoteStatus; //投票状态0未开始1投票中2已结束
    private String VoteResultDisplay; //投票结果描述

    /**
     * The accessors are isAssign and setAssign, so the bean property is "assign".
     */
    private boolean IsAssign; //是否是公司指派的

    private List<VoteDetailBean> Details; //投票内容细则

    public String getVoteTopic() {
        return VoteTopic;
    }

    public void setVoteTopic(String voteTopic) {
        VoteTopic = voteTopic;
    }

    public String getVoteDesc() {
        return VoteDesc;
    }

    public void setVoteDesc(String voteDesc) {
        VoteDesc = voteDesc;
    }

    public String getVoteBeginTime() {
        return VoteBeginTime;
    }

    public void setVoteBeginTime(String voteBeginTime) {
        VoteBeginTime = voteBeginTime;
    }

    public String getVoteEndTime() {
        return VoteEndTime;
    }

    public void setVoteEndTime(String voteEndTime) {
        VoteEndTime = voteEndTime;
    }

    public String getVoteStatusDesc() {
        return VoteStatusDesc;
    }

    public void setVoteStatusDesc(String voteStatusDesc) {
        VoteStatusDesc = voteStatusDesc;
    }

    public String getPublishOrgName() {
        return PublishOrgName;
    }

    public void setPublishOrgName(String publishOrgName) {
        PublishOrgName = publishOrgName;
    }

    public String getPublisher() {
        return Publisher;
    }

    public void setPublisher(String publisher) {
        Publisher = publisher;
    }

    public String getVoteResultDisplay() {
        return VoteResultDisplay;
    }

    public void setVoteResultDisplay(String voteResultDisplay) {
        VoteResultDisplay = voteResultDisplay;
    }

    public boolean isAssign() {
        return IsAssign;
    }

    public void setAssign(boolean assign) {
        IsAssign = assign;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getVoteCount() {
        return VoteCount;
    }

    public void setVoteCount(int voteCount) {
        VoteCount = voteCount;
    }

    public int getVoteStatus() {
        return VoteStatus;
    }

    public void setVoteStatus(int voteStatus) {
        VoteStatus = voteStatus;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this vote; it is
     * null until setDetails is called.
     */
    @Override
    public List<VoteDetailBean> getDetails() {
        return Details;
    }

    public void setDetails(List<VoteDetailBean> details) {
        Details = details;
    }

    public boolean isVoted() {
        return IsVoted;
    }

    public void setVoted(boolean voted) {
        IsVoted = voted;
    }
}
