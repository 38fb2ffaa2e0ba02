/*
 * Converts dp to pixels and reads screen width and status bar height from the context's display
 * resources.
 */
package com.dalrerio.library.commons;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        // For example, at density 2.75, 8dp is 22px, and 3dp is 8.25, which rounds to 8.
        return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The system dimen is looked up by name, and 0 is returned when the platform does not
        // define it.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
