package com.dalrerio.ydxs.commons;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JPushUtils {

    private static int sequence = 0;

    /**
     * Hands the signed-in user name to the push service as its alias.
     */
    public static void login(Context context, String userName) {
        JPushInterface.setAlias(context.getApplicationContext(), ++sequence, userName);
    }
}
