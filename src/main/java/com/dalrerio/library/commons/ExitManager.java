/*
 * Decides whether a key press may go through, asking for a second back press within two seconds
 * before allowing an exit.
 */
package com.dalrerio.library.commons;

import android.content.Context;
import android.os.SystemClock;
import android.view.KeyEvent;

/**
 * 再按一次退出: the first back press shows a toast, a second one within EXIT_INTERVAL lets it through.
 */
public class ExitManager {
    private static final long EXIT_INTERVAL = 2000;
    private Context mContext;
    /**
     * elapsedRealtime is never negative, so the first press gives now + 2000, which is at least
     * 2000, and so never exits.
     */
    private long mLastBackTime = -EXIT_INTERVAL;

    public ExitManager(Context context) {
        this.mContext = context;
    }

    public boolean checkExit(int keyCode) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            // Keys other than back are always let through.
            return true;
        }
        long now = SystemClock.elapsedRealtime();
        // For example, presses at 10000 and 11500 differ by 1500, so the app exits; presses at
        // 10000 and 12500 differ by 2500, so the second counts as a new first press.
        if (now - mLastBackTime < EXIT_INTERVAL) {
            // The reset means that after an exit is allowed, the next exit again needs two
            // presses.
            mLastBackTime = -EXIT_INTERVAL;
            return true;
        }
        mLastBackTime = now;
        MessageUtils.showCusToast(mContext, "再按一次退出程序");
        return false;
    }
}
