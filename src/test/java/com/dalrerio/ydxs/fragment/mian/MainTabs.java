/*
 * Helpers for the main-tab tests: reading the message tab badge, switching tabs by tag, and
 * collecting views or non-empty texts from a view tree. They work on MainActivity's tab host and
 * Robolectric shadows, and every helper is static on a non-instantiable class.
 */
package com.dalrerio.ydxs.fragment.mian;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/** Shared by the main-tab tests: view lookups. */
final class MainTabs {
    private MainTabs() {
    }

    /** Robolectric's TabHost keeps the tab indicators out of the TabWidget: a tab is reached through its spec. */
    static TextView badge(MainActivity main) {
        TabHost host = main.findViewById(R.id.fth_host);
        return shadowOf(shadowOf(host).getSpecByTag("消息")).getIndicatorAsView().findViewById(R.id.bv_cnt);
    }

    /**
     * Switching the tab queues work on the main looper; idling it runs that work before the caller
     * looks for the tab's fragment.
     */
    static void openTab(MainActivity main, String title) {
        ((TabHost) main.findViewById(R.id.fth_host)).setCurrentTabByTag(title);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only TextViews with non-empty text are kept, in the depth-first order of views().
     */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView tv : views(root, TextView.class)) if (tv.length() > 0) texts.add(tv.getText().toString());
        return texts;
    }

    /**
     * Walks the tree depth-first and includes root itself when it matches the type.
     */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
