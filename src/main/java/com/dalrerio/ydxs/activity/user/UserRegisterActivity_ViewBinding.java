/*
 * Links UserRegisterActivity to its layout. The one-argument constructor uses the window's decor
 * view as the root. The two-argument constructor stores seven looked-up views into the activity
 * and wires the submit button to onViewClicked. unbind clears those fields and detaches the click
 * listener.
 */
package com.dalrerio.ydxs.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrerio.ydxs.R;

public class UserRegisterActivity_ViewBinding implements Unbinder {
  private UserRegisterActivity target;

  /**
   * Kept so that unbind can remove the listener set on it.
   */
  private View btnSubmit;

  @UiThread
  public UserRegisterActivity_ViewBinding(UserRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRegisterActivity_ViewBinding(final UserRegisterActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", TextView.class);
    target.tvConfirmPwd = Utils.findRequiredViewAsType(source, R.id.tv_confirm_pwd, "field 'tvConfirmPwd'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etJobNo = Utils.findRequiredViewAsType(source, R.id.et_job_no, "field 'etJobNo'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmit = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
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
    UserRegisterActivity target = this.target;
    // A second unbind throws because target is already null, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPwd = null;
    target.tvConfirmPwd = null;
    target.etName = null;
    target.etJobNo = null;
    target.etPassword = null;
    target.etConfirmPassword = null;

    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
