/*
 * Binds ChangeMobileVerifyActivity to its layout. It assigns the number field, the code field and
 * the VerifyCodeButton, and wires debounced submit clicks to onViewClicked. The VerifyCodeButton
 * gets no listener here, because the activity sets its send hook in initView, which therefore must
 * run after this binding. unbind nulls all three fields, detaches the submit listener and throws
 * on a second call.
 */
package com.dalrerio.ydxs.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.widget.VerifyCodeButton;

public class ChangeMobileVerifyActivity_ViewBinding implements Unbinder {
    private ChangeMobileVerifyActivity target;

    private View btnSubmitView;

    @UiThread
    public ChangeMobileVerifyActivity_ViewBinding(ChangeMobileVerifyActivity target) {
        // The decor view serves as the root, so all three inputs and the submit button must be in
        // the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeMobileVerifyActivity_ViewBinding(final ChangeMobileVerifyActivity target,
                                                  View source) {
        this.target = target;

        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        // The view is checked against the VerifyCodeButton class, so a plain Button with this id
        // would fail here.
        target.vcbVerifyCode = Utils.findRequiredViewAsType(source, R.id.vcb_verifycode, "field 'vcbVerifyCode'", VerifyCodeButton.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        btnSubmitView = view;
        // Debouncing limits quick repeat taps from posting the verification more than once.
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
        ChangeMobileVerifyActivity target = this.target;
        // Throws if unbind already ran, since the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields releases the views the activity holds; after this, initView's send
        // hook must not run.
        target.etMobile = null;
        target.etVerificationCode = null;
        target.vcbVerifyCode = null;

        // Only the submit button has a listener to remove, since it is the only click this class
        // set.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
