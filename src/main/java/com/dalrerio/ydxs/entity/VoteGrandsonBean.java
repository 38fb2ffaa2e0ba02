/*
 * One option of a vote item: its number, text and code, whether the current user picked it, and
 * its tally as both a count and a percentage.
 */
package com.dalrerio.ydxs.entity;

public class VoteGrandsonBean {
    private String OptionNO; //选项序号
    private String OptionContent; //选项内容
    private String OptionCode; //选项编号
    /**
     * The accessors are isSelected and setSelected, so the bean property is "selected"; it is
     * false until set.
     */
    private boolean IsSelected; //是否选中
    private int OptionSelectCount; //选择人数
    /**
     * Stored independently of OptionSelectCount. Nothing here computes one from the other, so the
     * two can disagree if they are set separately, and this class does not fix whether the value
     * runs from 0 to 1 or from 0 to 100.
     */
    private double OptionSelectPercent; //选择百分比

    public String getOptionNO() {
        return OptionNO;
    }

    public void setOptionNO(String optionNO) {
        OptionNO = optionNO;
    }

    public String getOptionContent() {
        return OptionContent;
    }

    public void setOptionContent(String optionContent) {
        OptionContent = optionContent;
    }

    public String getOptionCode() {
        return OptionCode;
    }

    public void setOptionCode(String optionCode) {
        OptionCode = optionCode;
    }

    public boolean isSelected() {
        return IsSelected;
    }

    public void setSelected(boolean selected) {
        IsSelected = selected;
    }

    public int getOptionSelectCount() {
        return OptionSelectCount;
    }

    public void setOptionSelectCount(int optionSelectCount) {
        OptionSelectCount = optionSelectCount;
    }

    public double getOptionSelectPercent() {
        return OptionSelectPercent;
    }

    public void setOptionSelectPercent(double optionSelectPercent) {
        OptionSelectPercent = optionSelectPercent;
    }
}
