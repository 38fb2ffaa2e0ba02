// Stands in for JPush's push API (plain stand-in): no push service, records the alias it is given.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String alias;

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static String getAlias() {
        return alias;
    }
}
