/*
 * Event carrying a list of PopBaseBean items for a custom popup; the constructor and setter store
 * the given list reference.
 */
package com.dalrerio.library.events;

import com.dalrerio.library.entities.PopBaseBean;

import java.util.List;

public class CustomPopUpdateEvent {
    private List<PopBaseBean> PopBaseBeans;

    public CustomPopUpdateEvent(List<PopBaseBean> popBaseBeans) {
        PopBaseBeans = popBaseBeans;
    }

    public List<PopBaseBean> getPopBaseBeans() {
        return PopBaseBeans;
    }

    public void setPopBaseBeans(List<PopBaseBean> popBaseBeans) {
        PopBaseBeans = popBaseBeans;
    }
}
