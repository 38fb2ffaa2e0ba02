/*
 * Every accessor goes through prefs(), which opens the "user_info" file from the application
 * context, so any Context will do. A missing key never reads as null: strings give "", ints 0 and
 * booleans false. record puts all login fields into one editor and applies them together, while
 * each setter applies a single key. apply updates the in-memory values at once and writes to disk
 * later.
 */
package com.dalrerio.ydxs.commons;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user, kept in SharedPreferences.
 */
public class UserHelper {

    private static final String PREFS = "user_info";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file to this app.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    private static void setString(Context context, String key, String value) {
        // apply writes in the background, so the caller never hears of a failed disk write.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void record(Context context, String account, String mobile, String userName, String chnName,
                              String password, String head, int userKind, String companySysType, int menuValue,
                              String companyType, String companyCode, boolean existJG, boolean tempUser,
                              String deptCode, String idCard, boolean openRes) {
        // Each key is overwritten; a null string removes its key, so that getter then returns "".
        prefs(context).edit()
                .putString("Account", account)
                .putString("Mobile", mobile)
                .putString("UserName", userName)
                .putString("ChnName", chnName)
                .putString("Password", password)
                .putString("Head", head)
                .putInt("UserKind", userKind)
                .putString("CompanySysType", companySysType)
                .putInt("MenuValue", menuValue)
                .putString("CompanyType", companyType)
                .putString("CompanyCode", companyCode)
                .putBoolean("ExistJG", existJG)
                .putBoolean("TempUser", tempUser)
                .putString("DeptCode", deptCode)
                .putString("IDCard", idCard)
                .putBoolean("OpenRes", openRes)
                .apply();
    }

    public static String getAccount(Context context) {
        return getString(context, "Account");
    }

    public static void setAccount(Context context, String account) {
        setString(context, "Account", account);
    }

    /**
     * OriginAccount and OriginPassword are keys apart from Account and Password, so record never
     * changes them.
     */
    public static String getOriginAccount(Context context) {
        return getString(context, "OriginAccount");
    }

    public static void setOriginAccount(Context context, String account) {
        setString(context, "OriginAccount", account);
    }

    public static void setOriginPassword(Context context, String password) {
        setString(context, "OriginPassword", password);
    }

    public static void setPassword(Context context, String password) {
        setString(context, "Password", password);
    }

    public static String getMobile(Context context) {
        return getString(context, "Mobile");
    }

    public static String getHead(Context context) {
        return getString(context, "Head");
    }

    public static String getUserName(Context context) {
        return getString(context, "UserName");
    }

    public static String getChnName(Context context) {
        return getString(context, "ChnName");
    }

    public static String getIDCard(Context context) {
        return getString(context, "IDCard");
    }

    public static String getCompanyCode(Context context) {
        return getString(context, "CompanyCode");
    }

    public static int getUserKind(Context context) {
        // 0 when no user was recorded, which isCredentialManager reads as not a manager.
        return prefs(context).getInt("UserKind", 0);
    }

    static int getMenuValue(Context context) {
        // The module bit set; 0 when nothing was recorded, so no module bit is set.
        return prefs(context).getInt("MenuValue", 0);
    }

    public static boolean getIsOpenRes(Context context) {
        return prefs(context).getBoolean("OpenRes", false);
    }

    /**
     * The channel is the company's CompanySysType.
     */
    public static void recordChannel(Context context, String companySysType) {
        // Writes the same key record writes, so whichever call runs later wins.
        setString(context, "CompanySysType", companySysType);
    }

    static String getChannel(Context context) {
        return getString(context, "CompanySysType");
    }

    /**
     * Company and admin users (UserKind > 0) manage credential reviews.
     */
    public static boolean isCredentialManager(Context context) {
        // e.g. UserKind 2 gives true, while 0 or a negative value gives false.
        return getUserKind(context) > 0;
    }
}
