package com.dalrerio.ydxs.commons;

import android.content.Context;

/**
 * The signed-in user's modules: MenuValue is a set of module bits, the channel is CompanySysType.
 */
public class TypeUtils {

    public static final int MENU_TRAIN = 1;
    public static final int MENU_DANGER = 2;
    public static final String CHANNEL_TRAIN_RA = "RA";

    public static boolean isHasTrainModel(Context context) {
        return (UserHelper.getMenuValue(context) & MENU_TRAIN) != 0;
    }

    public static boolean isHasDangerModel(Context context) {
        return (UserHelper.getMenuValue(context) & MENU_DANGER) != 0;
    }

    public static boolean isTrainRaChannel(Context context) {
        return CHANNEL_TRAIN_RA.equalsIgnoreCase(UserHelper.getChannel(context));
    }
}
