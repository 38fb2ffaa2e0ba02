/*
 * Tracks the app's live activities in one static, synchronized list ordered by creation, so the
 * last element is the newest. registerActivityListener hooks application lifecycle callbacks that
 * push each activity when it is created and pop it when it is destroyed. The other methods look up
 * or finish activities by instance, by class or all at once. Each finish method first removes its
 * targets from the list and then calls finish on them, so the destroy callback later finds them
 * gone. The singleton holds no state of its own, and every caller works on the same static list.
 */
package com.dalrerio.ydxs.util;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.dalrerio.ydxs.RMCApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 作用：关于activity的管理类
 */

public class ActivityManagerUtils {


    /**
     * The synchronized wrapper guards single calls such as add, remove and get; compound steps
     * need the list's own lock, as getTopActivity takes it.
     */
    private static List<Activity> mActivitys =
            Collections.synchronizedList(new LinkedList<Activity>());

    /**
     * Created lazily by getInstance; the second null check inside the lock stops two threads that
     * both saw null from each creating an instance.
     */
    private static ActivityManagerUtils activityManagerUtils;

    private ActivityManagerUtils() {
    }

    /**
     * 单例获取 ActivityManagerUtils 的实例
     * @return 返回的实例
     */
    public static ActivityManagerUtils getInstance() {
        if (activityManagerUtils == null) {
            synchronized (ActivityManagerUtils.class) {
                if (activityManagerUtils == null) {
                    activityManagerUtils = new ActivityManagerUtils();
                }
            }
        }
        return activityManagerUtils;
    }

    /**
     * Returns the tracked list itself, so a caller's changes alter what this class tracks.
     */
    public List<Activity> getmActivitys(){
        return mActivitys;
    }

    /**
     * 添加一个活动
     * @param activity 一个活动
     */
    public void pushActivity(Activity activity) {
        if (mActivitys == null) {
            Log.d("ActivityManager", "mActivitys == null");
            return;
        }
        // Duplicates are not checked, so pushing the same activity twice lists it twice.
        mActivitys.add(activity);
        Log.d("ActivityManager", "activityList:size:" + mActivitys.size());
    }

    /**
     * 移除一个活动
     *
     * @param activity 一个活动
     */
    public void popActivity(Activity activity) {
        if (mActivitys == null) {
            Log.d("ActivityManager", "mActivitys == null");
            return;
        }
        // List.remove drops only the first equal entry and does nothing if the activity is absent.
        mActivitys.remove(activity);
        Log.d("ActivityManager", "activityList:size:" + mActivitys.size());
    }

    /**
     * 获取最上面的活动
     * @return 返回最上面的一个活动
     */
    public Activity currentActivity() {
        if (mActivitys == null || mActivitys.isEmpty()) {
            return null;
        }
        // The last index holds the newest pushed activity; for example, after pushing A then B
        // this returns B.
        return mActivitys.get(mActivitys.size() - 1);
    }

    /**
     * 结束当前的这个活动（就是最上面的活动）
     */
    public void finishCurrentActivity() {
        if (mActivitys == null || mActivitys.isEmpty()) {
            return;
        }
        Activity activity = mActivitys.get(mActivitys.size() - 1);
        finishActivity(activity);
    }

    /**
     * 结束指定的一个活动
     *
     * @param activity 指定的活动
     */
    public void finishActivity(Activity activity) {
        if (mActivitys == null || mActivitys.isEmpty()) {
            return;
        }
        if (activity != null) {
            // Removing before finish means the destroy callback's contains check fails, so the
            // activity is not popped a second time; a null argument is ignored.
            mActivitys.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束指定名称的Activity
     *
     * @param activityClass 指定的活动类
     */
    public void finishActivity(Class<?> activityClass) {
        if (mActivitys == null || mActivitys.isEmpty()) {
            return;
        }
        // Matching uses the exact runtime class, so subclasses of activityClass stay; matches are
        // gathered first because removing from the list while iterating it with for-each would
        // throw.
        List<Activity> needFinishedActivityList = new ArrayList<Activity>();
        for (Activity activity : mActivitys) {
            if (activity != null && activity.getClass().equals(activityClass)) {
                needFinishedActivityList.add(activity);
            }
        }
        // removeAll drops every list entry equal to a gathered one; each gathered activity is then
        // finished.
        mActivitys.removeAll(needFinishedActivityList);
        for (int i = 0; i < needFinishedActivityList.size(); i++) {
            Activity activity = needFinishedActivityList.get(i);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定名称的Activity集合
     */
    public void finishActivityCollection(@NonNull List<Class<?>> activityClassList) {
        if (mActivitys == null || mActivitys.isEmpty()) {
            return;
        }
        List<Activity> needFinishedActivityList = new ArrayList<Activity>();
        // Gathers matches for all the classes, and the contains check keeps an activity from being
        // listed twice when its class appears twice in activityClassList.
        for (int j = 0; j < activityClassList.size(); j++) {
            Class<?> activityClass = activityClassList.get(j);
            for (Activity activity : mActivitys) {
                if (activity != null && activity.getClass().equals(activityClass) && !needFinishedActivityList.contains(activity)) {
                    needFinishedActivityList.add(activity);
                }
            }
        }
        mActivitys.removeAll(needFinishedActivityList);
        for (int i = 0; i < needFinishedActivityList.size(); i++) {
            Activity activity = needFinishedActivityList.get(i);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 查找指定名称的Activity
     *
     * @param clazz 指定名称的Activity名称
     */
    public Activity findActivity(Class<?> clazz) {
        if (mActivitys != null) {
            Iterator<Activity> iterator = mActivitys.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                // The scan starts at the oldest entry, so with two instances of clazz the one
                // created first is returned; null comes back when nothing matches.
                if (activity != null && activity.getClass().equals(clazz)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 获取最上面的Activity
     */
    public Activity getTopActivity() {
        if (mActivitys == null) {
            return null;
        }
        Activity aty = null;
        // Holding the list's lock keeps size and get consistent, so another thread's removal
        // cannot leave lastIndex past the end.
        synchronized (mActivitys) {
            final int lastIndex = mActivitys.size() - 1;
            if (lastIndex < 0) {
                return null;
            }
            aty = mActivitys.get(lastIndex);
        }
        return aty;
    }

    /**
     * 获取顶层Activity的activity名字
     */
    public String getTopActivityName(){
        if (mActivitys == null) {
            return null;
        }
        Activity aty = null;
        synchronized (mActivitys) {
            final int lastIndex = mActivitys.size() - 1;
            if (lastIndex < 0) {
                return null;
            }
            aty = mActivitys.get(lastIndex);
        }
        // Returns the fully qualified class name, with the package prefix included, not the simple
        // name.
        return null != aty?aty.getClass().getName():null;
    }

    // 结束全部活动
    public void finishAllActivity() {
        if (mActivitys == null) {
            return;
        }
        List<Activity> needFinishedActivityList = new ArrayList<Activity>();
        // The outer loop repeats the gathering once per element, but the contains check means each
        // non-null activity is gathered only once.
        for (int i = 0; i < mActivitys.size(); i++) {
            for (Activity activity : mActivitys) {
                if (activity != null && !needFinishedActivityList.contains(activity)) {
                    needFinishedActivityList.add(activity);
                }
            }

        }
        // Everything gathered is removed before finishing, so at most null entries remain in the
        // list.
        mActivitys.removeAll(needFinishedActivityList);
        Log.d("ActivityManager", "needFinishedActivityList :" + needFinishedActivityList);
        for (int i = 0; i < needFinishedActivityList.size(); i++) {
            Activity activity = needFinishedActivityList.get(i);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Same steps and outcome as finishAllActivity; only the log message differs.
     */
    public void finishAllActivityWithoutClearToken() {
        if (mActivitys == null) {
            return;
        }
        List<Activity> needFinishedActivityList = new ArrayList<Activity>();
        for (int i = 0; i < mActivitys.size(); i++) {
            for (Activity activity : mActivitys) {
                if (activity != null && !needFinishedActivityList.contains(activity)) {
                    needFinishedActivityList.add(activity);
                }
            }

        }
        mActivitys.removeAll(needFinishedActivityList);
        Log.d("ActivityManager", "finishAllActivityWithoutClearToken :" + needFinishedActivityList);
        for (int i = 0; i < needFinishedActivityList.size(); i++) {
            Activity activity = needFinishedActivityList.get(i);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public void finishAllActivityOnlyOne(Class<?> activityClass) {
        if (mActivitys == null || mActivitys.isEmpty()) {
            return;
        }
        List<Activity> needFinishedActivityList = new ArrayList<Activity>();
        for (Activity activity : mActivitys) {

            // Entries of exactly activityClass are kept and all others are gathered, null entries
            // included; for example, with A, B, A and class A, only B is finished and both A stay.
            if (activity != null && activity.getClass().equals(activityClass)) {
                continue;
            }
            needFinishedActivityList.add(activity);

        }
        // Null entries are removed here but skipped when finishing.
        mActivitys.removeAll(needFinishedActivityList);
        for (int i = 0; i < needFinishedActivityList.size(); i++) {
            Activity activity = needFinishedActivityList.get(i);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用
     */
    public void appExit() {
        // Exceptions raised while finishing are logged rather than thrown to the caller.
        try {

            Log.d("ActivityManager", "app exit");

            //关闭其余的所有Activity
            finishAllActivity();

        } catch (Exception e) {
            Log.d("ActivityManager", "app exit  error:" + e.getMessage());
        }
    }

    /**
     * 注册activity的变化
     */
    public void registerActivityListener(){
        // Lifecycle callbacks exist only from API 14, so on older versions nothing is tracked
        // automatically, and the list fills only through direct pushActivity calls.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            return;
        }
        // Call this once: each call registers another callback, and each callback pushes every
        // newly created activity again.
        RMCApplication.getInstance().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are pushed at creation, so list order is creation order, not the
                // order in which activities come to the foreground.
                pushActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.d("ActivityManager", "onActivityResumed: activityList:size:" + (mActivitys != null ? mActivitys.size()
                        : 0));
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.d("ActivityManager", "onActivityPaused: activityList:size:" + (mActivitys != null ? mActivitys.size()
                        : 0));
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Log.d("ActivityManager", "onActivityStopped: activityList:size:" + (mActivitys != null ? mActivitys.size()
                        : 0));
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Log.d("ActivityManager", "onActivitySaveInstanceState: activityList:size:" + (mActivitys != null ? mActivitys.size()
                        : 0));
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The contains check skips activities a finish method already removed, so
                // popActivity runs only for activities still tracked.
                if (mActivitys == null || mActivitys.isEmpty()) {
                    return;
                }
                if (mActivitys.contains(activity)) {
                    popActivity(activity);
                }
            }
        });
    }
}
