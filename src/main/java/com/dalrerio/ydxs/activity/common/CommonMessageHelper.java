package com.dalrerio.ydxs.activity.common;

import android.content.Context;
import android.os.Bundle;

import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.ydxs.activity.publics.TextActivity;
import com.dalrerio.ydxs.entity.common.CommonMessageBean;

/**
 * Opens a message from the message list.
 */
public class CommonMessageHelper {

    /**
     * Shows the message's title and content in TextActivity.
     */
    public static void openRecord(Context context, CommonMessageBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("title", bean.getTitle());
        bundle.putString("content", bean.getContent());
        ActivityUtils.launchActivity(context, TextActivity.class, bundle);
    }
}
