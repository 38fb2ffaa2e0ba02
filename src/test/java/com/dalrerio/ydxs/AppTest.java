/*
 * Shared base for the Robolectric tests: one WireMock server per JVM serves the mappings and files
 * under stubs/server, and HttpUtils.WebUrl is pointed at it before each test. Asynchronous work is
 * handled by polling, where waitFor idles the main looper until a condition holds and the other
 * wait helpers build on it to find started activities, toasts and dialog fragments. The remaining
 * helpers drive screens the way a user would, by typing, clicking and logging in, or find rows in
 * lists after forcing a layout pass.
 */
package com.dalrerio.ydxs;

import static com.github.tomakehurst.wiremock.core.WireMockConfiguration.options;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.ydxs.activity.LoginActivity;
import com.dalrerio.ydxs.activity.MainActivity;
import com.dalrerio.ydxs.commons.UserHelper;
import com.github.tomakehurst.wiremock.WireMockServer;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Base of the job tests: the stand-in server (stubs/server) in-process, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so the server outlives each test instance; the first test creates it and nothing
     * here stops it.
     */
    protected static WireMockServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = new WireMockServer(options().dynamicPort().bindAddress("127.0.0.1").withRootDirectory("stubs/server"));
            server.start();
        }
        // Reloads the file mappings and clears the request log, so verify counts see only this
        // test's requests.
        server.resetToDefaultMappings();
        // Set on every test because the port is chosen at start and WebUrl is static state shared
        // with the app.
        HttpUtils.WebUrl = "http://127.0.0.1:" + server.port();
    }

    /** Screens of an earlier test stay subscribed: each test gets a fresh bus. */
    @After
    public void resetEventBus() throws Exception {
        // Nulling EventBus's cached default instance by reflection makes the next getDefault build
        // a new bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs the main looper until the condition holds (bounded). */
    protected static void waitFor(BooleanSupplier condition) {
        // At most 500 rounds with 10 ms sleeps, about five seconds plus idle time; an interrupt
        // only cuts one sleep short.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException ignored) { }
        }
        // One more idle after the loop runs work posted by the last state change, so the
        // assertions that follow see it settled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // A null intent becomes an empty one, and either way the component is set to cls, so an
        // intent captured from another activity can be replayed.
        if (intent == null) intent = new Intent();
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static Intent waitStarted(Activity activity, Class<?> cls) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            // Drains the whole started-activity queue each round and keeps the last intent for
            // cls; intents for other classes are consumed and lost to later waits.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The next activity started from the activity, whatever it is (e.g. an implicit ACTION_VIEW). */
    protected static Intent waitNextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // Keeps the first intent found for any target, since each poll consumes it from the queue.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void waitToast(String text) {
        // Compares only the latest toast, so a matching toast followed by another one does not
        // satisfy the wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        View v = parent.findViewById(id);
        // LabelEdit views report their display value; any other view must be a TextView or the
        // cast fails.
        return v instanceof LabelEdit ? ((LabelEdit) v).getDisplayValue() : ((TextView) v).getText().toString();
    }

    protected static void click(View view) {
        view.performClick();
        // Idling after the click runs the handlers the click posted before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** A signed-in admin, as LoginActivity records one. */
    protected static void signIn(int userKind, boolean openRes) {
        // Writes a fixed admin profile through UserHelper.record, where only userKind and openRes
        // vary between callers.
        UserHelper.record(RuntimeEnvironment.getApplication(), "admin", "13800000000", "admin", "管理员", "123456",
                "/files/img/head.png", userKind, "RA", 3, "QY", "C1", false, false, "01", "", openRes);
    }

    /** A new LoginActivity with the account and password typed in and login tapped. */
    protected static LoginActivity login(String account, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        // Both fields are typed before the click because the login button stays disabled while
        // either one is blank.
        type(login, R.id.et_username, account);
        type(login, R.id.et_password, password);
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    /** Signs in through LoginActivity (password 123456) until MainActivity starts. */
    protected static void login(String account) {
        // Times out and fails if login leads elsewhere, such as to the password change or scan
        // screens.
        waitStarted(login(account, "123456"), MainActivity.class);
    }

    /** BaseFragmentActivity with the fragment added the way the app's screens do (addFragment). */
    protected static BaseFragmentActivity host(Class<? extends Fragment> fragment, Bundle args) {
        BaseFragmentActivity a = start(BaseFragmentActivity.class, null);
        try {
            // addFragment is reached by reflection with access checks turned off, and any lookup
            // or invocation failure becomes an AssertionError.
            Method add = BaseFragmentActivity.class.getDeclaredMethod("addFragment", Class.class, Bundle.class);
            add.setAccessible(true);
            add.invoke(a, fragment, args);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return a;
    }

    /** The shown dialog fragment of exactly this class, once there is one. */
    protected static <T extends Fragment> T waitDialog(FragmentActivity activity, Class<T> cls) {
        Object[] found = new Object[1];
        waitFor(() -> {
            // Matches the exact class and not subclasses, and needs a created view so callers can
            // read the dialog's contents; if several match, the last one in the list is kept.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f.getClass() == cls && f.getView() != null) found[0] = f;
            return found[0] != null;
        });
        return cls.cast(found[0]);
    }

    /** The view (a PullLoadMoreRecyclerView's list) laid out on a phone-sized area. */
    protected static ViewGroup laidOut(View v) {
        // For a PullLoadMoreRecyclerView the inner RecyclerView is measured, because that is what
        // holds the rows.
        if (v instanceof PullLoadMoreRecyclerView) v = ((PullLoadMoreRecyclerView) v).getRecyclerView();
        // Exact 1080 by 1920 specs force a full measure and layout, so the RecyclerView creates
        // child views for the items that fit.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return (ViewGroup) v;
    }

    /** The row of the first list under root that shows the text (after a layout pass), or null. */
    protected static View row(View root, String text) {
        RecyclerView rv = list(root);
        if (rv == null) return null;
        // Only rows laid out inside the 1080 by 1920 area are searched, so an item further down is
        // not found.
        laidOut(rv);
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // findViewsWithText matches views whose text contains the search text, ignoring case,
            // so a partial label also finds its row.
            rv.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return rv.getChildAt(i);
        }
        return null;
    }

    /** The first RecyclerView under v. */
    protected static RecyclerView list(View v) {
        // Searches depth-first in child order, so the first list in tree order wins.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
