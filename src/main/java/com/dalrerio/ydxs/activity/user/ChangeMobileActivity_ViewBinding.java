/*
 * Binds ChangeMobileActivity to its layout. The constructor fills the number text view and wires
 * debounced clicks on the modify button to onViewClicked, which takes no view argument. unbind
 * clears both and throws if it is called again.
 */
package com.dalrerio.ydxs.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrerio.ydxs.R;

public class ChangeMobileActivity_ViewBinding implements Unbinder {
    private ChangeMobileActivity target;

    private View btnModifyView;

    @UiThread
    public ChangeMobileActivity_ViewBinding(ChangeMobileActivity target) {
        // Defaults the search root to the window's decor view, which holds the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeMobileActivity_ViewBinding(final ChangeMobileActivity target, View source) {
        this.target = target;

        // Fails immediately if tv_mobile is missing or is not a TextView.
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_modify, "method 'onViewClicked'");
        btnModifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeMobileActivity target = this.target;
        // target is null only after an earlier unbind, so a repeat call is rejected.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvMobile = null;

        // Removing the listener releases the anonymous class's reference to the activity.
        btnModifyView.setOnClickListener(null);
        btnModifyView = null;
    }
}
