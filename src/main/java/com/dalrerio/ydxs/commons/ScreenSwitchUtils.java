/*
 * One shared instance, built on the application context, owns a sensor listener whose callback
 * reads the fields that start, stop and toggleScreen write. start binds an activity and seeds
 * mIsPortrait from its current configuration; stop disables the listener and unbinds the activity,
 * and any callback that still arrives returns early. The callback sorts angles into three bands
 * and calls setRequestedOrientation only when the portrait/landscape state actually changes.
 */
package com.dalrerio.ydxs.commons;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

/**
 * Follows the device's orientation sensor between portrait and landscape; toggleScreen flips the
 * screen by hand, and the sensor takes over again once the device is turned that way.
 */
public class ScreenSwitchUtils {

    /**
     * volatile so the double-checked locking in init hands other threads a fully built instance.
     */
    private static volatile ScreenSwitchUtils mInstance;

    private final OrientationEventListener mListener;
    private Activity mActivity;
    private boolean mIsPortrait = true;
    private boolean mIsToggled;

    public static ScreenSwitchUtils init(Context context) {
        if (mInstance == null) {
            synchronized (ScreenSwitchUtils.class) {
                if (mInstance == null) {
                    // The application context keeps the long-lived instance from holding the
                    // caller's context.
                    mInstance = new ScreenSwitchUtils(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    private ScreenSwitchUtils(Context context) {
        mListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (mActivity == null || orientation == ORIENTATION_UNKNOWN) return;
                int requested;
                // Angles near 0 or 180 both count as portrait; e.g. 355 or 185 gives portrait, 270
                // landscape and 90 reverse landscape, while an angle between the bands, such as
                // 45, changes nothing.
                if (orientation > 350 || orientation < 10 || (orientation > 170 && orientation < 190)) {
                    requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else if (orientation > 260 && orientation < 280) {
                    requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else if (orientation > 80 && orientation < 100) {
                    requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else {
                    return;
                }
                boolean portrait = requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                // Set by toggleScreen; readings are ignored until the sensor agrees with the shown
                // state, so the sensor cannot undo a manual flip.
                if (mIsToggled) {
                    // after the button, wait until the device is held the way the screen shows
                    if (portrait == mIsPortrait) mIsToggled = false;
                    return;
                }
                if (portrait != mIsPortrait) {
                    mIsPortrait = portrait;
                    mActivity.setRequestedOrientation(requested);
                }
            }
        };
    }

    public void start(Activity activity) {
        mActivity = activity;
        // Any configuration other than landscape, undefined included, counts as portrait.
        mIsPortrait = activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        mIsToggled = false;
        // Without a usable sensor the listener stays off, so only toggleScreen changes the
        // orientation.
        if (mListener.canDetectOrientation()) mListener.enable();
    }

    public void stop() {
        mListener.disable();
        mActivity = null;
    }

    public void toggleScreen() {
        if (mActivity == null) return;
        mIsToggled = true;
        mIsPortrait = !mIsPortrait;
        // A manual flip always asks for plain landscape, never reverse landscape.
        mActivity.setRequestedOrientation(mIsPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
