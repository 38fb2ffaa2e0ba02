/*
 * Robolectric tests of behaviour shared by the app's activities, run on MainActivity after signing
 * in before each test. One test checks that a session-lost answer sends the user to LoginActivity.
 * The other checks that leaving the app takes two back presses close together. Requests go to the
 * WireMock server provided by AppTest.
 */
package com.dalrerio.library.activity;

import static com.github.tomakehurst.wiremock.client.WireMock.get;
import static com.github.tomakehurst.wiremock.client.WireMock.okJson;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.dalrerio.ydxs.AppTest;
import com.dalrerio.ydxs.activity.LoginActivity;
import com.dalrerio.ydxs.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class BaseActivityTest extends AppTest {

    @Before
    public void signIn() {
        signIn(0, true);
    }

    // J34
    @Test
    public void lostSessionReturnsToLogin() {
        // Priority 1 is the highest in WireMock, so this answer wins over any lower-priority stub
        // for the same path; errorType 3 is the session-lost case.
        server.stubFor(get(urlPathEqualTo("/CommonMessageGetUnreadCnt")).atPriority(1)
                .willReturn(okJson("{\"success\":false,\"errorType\":3,\"errorText\":\"会话失效\",\"data\":null}")));
        MainActivity main = start(MainActivity.class, null);
        assertNotNull(waitStarted(main, LoginActivity.class));
        assertTrue(main.isFinishing());
        // The error text is not the latest toast, so this answer is handled by the redirect rather
        // than by the usual error toast.
        assertFalse("会话失效".equals(ShadowToast.getTextOfLatestToast()));
    }

    // J35
    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity main = start(MainActivity.class, null);
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // a second press more than two seconds later only prompts again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        back(main);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // This press follows the previous one at once, so it finishes the activity.
        back(main);
        assertTrue(main.isFinishing());
    }

    private static void back(MainActivity main) {
        // Sends a full down-and-up pair, then idles the main looper so posted work runs before the
        // asserts.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
