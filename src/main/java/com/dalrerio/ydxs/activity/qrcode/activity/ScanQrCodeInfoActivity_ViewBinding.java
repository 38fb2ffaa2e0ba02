/*
 * Binds the activity's scan view so a tap calls onViewClicked, assigning no field because only the
 * click method is bound to it. unbind removes that listener and rejects a second call.
 */
package com.dalrerio.ydxs.activity.qrcode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrerio.ydxs.R;

public class ScanQrCodeInfoActivity_ViewBinding implements Unbinder {
  private ScanQrCodeInfoActivity target;

  private View scanView;

  @UiThread
  public ScanQrCodeInfoActivity_ViewBinding(ScanQrCodeInfoActivity target) {
    // Binds against the decor view, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanQrCodeInfoActivity_ViewBinding(final ScanQrCodeInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws at binding time if tv_scan is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    scanView = view;
    // Debounced listener, so a quick double tap does not open the camera screen twice.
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
    ScanQrCodeInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Clearing the listener drops its reference to the activity.
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
