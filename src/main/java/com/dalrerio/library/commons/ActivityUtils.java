/*
 * Starts activities by class, with an optional Bundle or a single string or int extra; each group
 * of overloads funnels into its Bundle variant. Plain starts add FLAG_ACTIVITY_NEW_TASK when the
 * context is not an Activity, while result starts need an Activity and never add that flag.
 */
package com.dalrerio.library.commons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 启动界面
 */
public class ActivityUtils {

    public static void launchActivity(Context context, Class<?> clazz) {
        launchActivity(context, clazz, null);
    }

    public static void launchActivity(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        // A null bundle starts the screen with no extras.
        if (bundle != null) intent.putExtras(bundle);
        // Starting an activity from a context that is not an Activity needs NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchActivity(Context context, Class<?> clazz, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        launchActivity(context, clazz, bundle);
    }

    public static void launchActivity(Context context, Class<?> clazz, String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        launchActivity(context, clazz, bundle);
    }

    public static void launchOpenActivity(Context context, Class<?> clazz, Bundle bundle) {
        // This does the same as launchActivity with a Bundle.
        launchActivity(context, clazz, bundle);
    }

    public static void launchActivityForResult(Activity activity, Class<?> clazz, int requestCode) {
        launchActivityForResult(activity, clazz, requestCode, null);
    }

    public static void launchActivityForResult(Activity activity, Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, clazz);
        if (bundle != null) intent.putExtras(bundle);
        // The result comes back to activity.onActivityResult with requestCode; BaseActivity
        // handles 9600 and 9601 there.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchActivityForResult(Activity activity, Class<?> clazz, int requestCode, String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        launchActivityForResult(activity, clazz, requestCode, bundle);
    }
}
