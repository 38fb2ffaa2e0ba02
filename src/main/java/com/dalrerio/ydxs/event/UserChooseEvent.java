/*
 * Mutable holder for a user choice: type and tag strings, a multi-select flag and a list of
 * UserChooseBean entries. The list reference is stored and returned as given, so later changes
 * made to that list show through the getter.
 */
package com.dalrerio.ydxs.event;

import com.dalrerio.ydxs.entity.UserChooseBean;
import java.util.List;

public class UserChooseEvent {

    private String Type;
    private String Tag;
    private boolean IsMulti;
    private List<UserChooseBean> Users;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public boolean isMulti() {
        return IsMulti;
    }

    public void setMulti(boolean multi) {
        IsMulti = multi;
    }

    public List<UserChooseBean> getUsers() {
        return Users;
    }

    public void setUsers(List<UserChooseBean> users) {
        Users = users;
    }
}
