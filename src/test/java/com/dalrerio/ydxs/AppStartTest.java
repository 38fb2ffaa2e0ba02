/*
 * Runs the real login flow against whatever server HttpUtils.WebUrl names, with no in-process
 * server, and prints what the main screen shows instead of asserting on it. It types admin
 * credentials, taps login, waits for the next started activity and builds MainActivity from that
 * intent. It then collects the tab labels under fth_host and waits for the badge of the tab
 * labelled 消息 to become visible.
 */
package com.dalrerio.ydxs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.ydxs.activity.LoginActivity;
import com.dalrerio.ydxs.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * The README's start command (mvn test -Dtest=AppStartTest), with the stand-in server running (bash stubs/server/run.sh),
 * opens LoginActivity against the configured web_url, logs in as admin/123456 and prints the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startApp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("LoginActivity against " + HttpUtils.WebUrl);
        ((EditText) login.findViewById(R.id.et_username)).setText("admin");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        Intent[] next = new Intent[1];
        // The array cell keeps the first intent found, because getNextStartedActivity removes it
        // from the queue and later polls would return null.
        waitFor(() -> (next[0] = next[0] != null ? next[0] : shadowOf(login).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        ViewGroup host = main.findViewById(R.id.fth_host);
        StringBuilder tabs = new StringBuilder();
        TextView[] badge = new TextView[1];
        for (int i = 0; i < host.getChildCount(); i++) {
            View tab = host.getChildAt(i).findViewById(R.id.tv_text);
            // Children of the host without a tv_text view are skipped and add no label.
            if (tab == null) continue;
            tabs.append(' ').append(((TextView) tab).getText());
            if ("消息".contentEquals(((TextView) tab).getText())) badge[0] = host.getChildAt(i).findViewById(R.id.bv_cnt);
        }
        // The badge becomes visible asynchronously, so this polls instead of checking once.
        waitFor(() -> badge[0].getVisibility() == View.VISIBLE);
        System.out.println(main.getClass().getSimpleName() + ": title " + ((TextView) main.findViewById(R.id.tv_titlebar_title)).getText()
                + ", tabs" + tabs + ", unread badge " + badge[0].getText());
    }

    /**
     * Polls at most 500 times with 10 ms sleeps, about five seconds, idling the main looper each
     * round; unlike AppTest.waitFor it does not idle once more after the loop, and its failure
     * message names the server address.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException ignored) { }
        }
        assertTrue("no answer from " + HttpUtils.WebUrl + " (is bash stubs/server/run.sh running?)", condition.getAsBoolean());
    }
}
