package com.dalrerio.ydxs.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the user may study a project: a blank ProjectCode means none, Showmsg says why.
 */
public class HomeDataBean {

    private String ProjectCode;
    @SerializedName(value = "Showmsg", alternate = {"showmsg", "ShowMsg"})
    private String Showmsg;

    public String getProjectCode() {
        return ProjectCode;
    }

    public String getShowmsg() {
        return Showmsg;
    }
}
