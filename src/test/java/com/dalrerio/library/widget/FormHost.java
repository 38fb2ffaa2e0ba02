/*
 * Gives each control test a freshly set up BaseFragmentActivity with a vertical LinearLayout
 * inside its fl_container frame, and subclasses attach the controls under test through add().
 * JUnit runs AppTest's @Before before openForm, so the server and WebUrl are ready before the
 * screen exists. closeForm takes the activity down in pause, stop, destroy order after each test.
 */
package com.dalrerio.library.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.ydxs.AppTest;
import com.dalrerio.ydxs.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Base of the library control tests: a real screen holding a vertical form the controls are added to. */
public abstract class FormHost extends AppTest {
    private ActivityController<BaseFragmentActivity> host;
    private LinearLayout form;

    @Before
    public void openForm() {
        // setup() drives the activity through create, start and resume, so fl_container is
        // inflated before the form is attached to it.
        host = Robolectric.buildActivity(BaseFragmentActivity.class).setup();
        form = new LinearLayout(activity());
        form.setOrientation(LinearLayout.VERTICAL);
        ((FrameLayout) activity().findViewById(R.id.fl_container)).addView(form);
    }

    @After
    public void closeForm() {
        form.removeAllViews();
        host.pause().stop().destroy();
    }

    protected BaseFragmentActivity activity() {
        return host.get();
    }

    protected <T extends View> T add(T view) {
        form.addView(view);
        return view;
    }
}
