/*
 * One item within a vote: its title, its code, its selection mode and the VoteGrandsonBean options
 * under it.
 */
package com.dalrerio.ydxs.entity;

import java.util.List;

public class VoteDetailBean {
    private String Item; //投票内容主题
    private String ItemCode; //投票内容主题编码
    private List<VoteGrandsonBean> Grandsons; //投票内容
    /**
     * Per the comment, 1 is single choice and 2 is multiple choice. The int is not checked against
     * these values, and nothing here limits how many options are marked selected.
     */
    private int SelectionType; //　选择方式：1单选2多选

    public String getItem() {
        return Item;
    }

    public void setItem(String item) {
        Item = item;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public List<VoteGrandsonBean> getGrandsons() {
        return Grandsons;
    }

    public void setGrandsons(List<VoteGrandsonBean> grandsons) {
        Grandsons = grandsons;
    }

    public int getSelectionType() {
        return SelectionType;
    }

    public void setSelectionType(int selectionType) {
        SelectionType = selectionType;
    }
}
