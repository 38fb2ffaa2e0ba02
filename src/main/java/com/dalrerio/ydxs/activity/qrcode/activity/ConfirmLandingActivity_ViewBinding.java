/*
 * Wires the two buttons of ConfirmLandingActivity's layout into the activity's fields and sends
 * clicks on both to one onViewClicked handler, passing the clicked view so the handler can tell
 * them apart. The one-argument constructor binds against the window's decor view, and unbind
 * reverses all of it exactly once.
 */
package com.dalrerio.ydxs.activity.qrcode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrerio.ydxs.R;

public class ConfirmLandingActivity_ViewBinding implements Unbinder {
  private ConfirmLandingActivity target;

  /**
   * Kept so unbind can detach the listener without finding the view again.
   */
  private View btnConfirmLoginView;

  private View btnCancelView;


  @UiThread
  public ConfirmLandingActivity_ViewBinding(ConfirmLandingActivity target) {
    // The decor view is the search root, so the content view must already be set when this runs or
    // the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmLandingActivity_ViewBinding(final ConfirmLandingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_confirm_login, "field 'btnConfirmLogin' and method 'onViewClicked'");
    target.btnConfirmLogin = Utils.castView(view, R.id.btn_confirm_login, "field 'btnConfirmLogin'", Button.class);
    btnConfirmLoginView = view;
    // Debounced, so rapid repeat taps are dropped instead of each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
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
    ConfirmLandingActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirmLogin = null;
    target.btnCancel = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    btnConfirmLoginView.setOnClickListener(null);
    btnConfirmLoginView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
