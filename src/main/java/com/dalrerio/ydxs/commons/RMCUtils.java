/*
 * Asks PackageManager for the package's info and answers true when it comes back; an unknown name
 * throws NameNotFoundException, which is turned into false.
 */
package com.dalrerio.ydxs.commons;

import android.content.Context;
import android.content.pm.PackageManager;

public class RMCUtils {

    /**
     * Whether a package is installed on the device.
     */
    public static boolean checkAppInstalled(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
