package com.dalrerio.ydxs.entity;

/**
 * Profile summary of five read-only strings; each stays null when the parsed answer leaves it out.
 */
public class MineBean {

    private String Head;
    private String ChnName;
    private String ScoreLevel;
    private String OrgName;
    private String PostName;

    public String getHead() {
        return Head;
    }

    public String getChnName() {
        return ChnName;
    }

    public String getScoreLevel() {
        return ScoreLevel;
    }

    public String getOrgName() {
        return OrgName;
    }

    public String getPostName() {
        return PostName;
    }
}
