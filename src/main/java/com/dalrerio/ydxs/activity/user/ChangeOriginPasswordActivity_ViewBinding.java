/*
 * Binds ChangeOriginPasswordActivity to its layout. The two labels and the two password fields are
 * assigned directly. Each of the three buttons is stored in its field and given a debounced
 * listener that calls onViewClicked with the clicked view, which the activity uses to tell the
 * buttons apart. Separate references to the button views let unbind detach their listeners after
 * nulling every bound field; a second unbind throws.
 */
package com.dalrerio.ydxs.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrerio.ydxs.R;

public class ChangeOriginPasswordActivity_ViewBinding implements Unbinder {
    private ChangeOriginPasswordActivity target;

    /**
     * These keep the clickable views for unbind, apart from the activity's Button fields, which
     * unbind nulls first.
     */
    private View btnSubmitView;
    private View btnNextView;
    private View btnNoNoticeView;

    @UiThread
    public ChangeOriginPasswordActivity_ViewBinding(ChangeOriginPasswordActivity target) {
        // The decor view covers the whole window, so every id in the layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeOriginPasswordActivity_ViewBinding(final ChangeOriginPasswordActivity target,
                                                    View source) {
        this.target = target;

        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tv_login_name, "field 'tvLoginName'", TextView.class);
        target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
        target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
        View view;
        // One lookup serves both the Button field and the click binding, and the description names
        // both for the failure message.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        // castView checks that the found view is a Button and fails with the field description
        // otherwise.
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view so the activity can branch on its id.
                target.onViewClicked(clicked);
            }
        });
        // The next button is bound the same way, to the same onViewClicked handler.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The no-notice button repeats the pattern; the debouncing also limits repeat taps from
        // opening its confirm dialog more than once.
        view = Utils.findRequiredView(source, R.id.btn_no_notice, "field 'btnNoNotice' and method 'onViewClicked'");
        target.btnNoNotice = Utils.castView(view, R.id.btn_no_notice, "field 'btnNoNotice'", Button.class);
        btnNoNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeOriginPasswordActivity target = this.target;
        // Throws on a second call, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields releases the views held by the activity.
        target.tvUserName = null;
        target.tvLoginName = null;
        target.etNewPassword = null;
        target.etConfirmPassword = null;
        target.btnSubmit = null;
        target.btnNext = null;
        target.btnNoNotice = null;

        // Listeners are removed through the kept references, since the activity's button fields
        // are already null by this point.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        btnNoNoticeView.setOnClickListener(null);
        btnNoNoticeView = null;
    }
}
