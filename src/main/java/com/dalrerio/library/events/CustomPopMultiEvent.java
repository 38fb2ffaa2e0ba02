/*
 * Event carrying the items selected in a custom popup, with a Type string that tags which popup
 * the list belongs to.
 */
package com.dalrerio.library.events;

import com.dalrerio.library.entities.IDNameBean;

import java.util.List;

/**
 * 自定义弹窗的选中值
 */
public class CustomPopMultiEvent {
    private String Type;
    private List<IDNameBean> datas;

    public CustomPopMultiEvent(String type, List<IDNameBean> datas) {
        Type = type;
        this.datas = datas;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public List<IDNameBean> getDatas() {
        return datas;
    }

    public void setDatas(List<IDNameBean> datas) {
        this.datas = datas;
    }
}
