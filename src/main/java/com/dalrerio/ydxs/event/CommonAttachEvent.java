package com.dalrerio.ydxs.event;

import com.dalrerio.ydxs.entity.common.CommonAttachBean;

/**
 * An attachment chosen for the field whose tag is Type.
 */
public class CommonAttachEvent {

    private String Type;
    private CommonAttachBean Bean;

    public CommonAttachEvent(String type, CommonAttachBean bean) {
        Type = type;
        Bean = bean;
    }

    public String getType() {
        return Type;
    }

    public CommonAttachBean getBean() {
        return Bean;
    }
}
