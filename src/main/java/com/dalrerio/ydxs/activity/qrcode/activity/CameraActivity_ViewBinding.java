/*
 * Binds CameraActivity's scanner view and flashlight checkbox by id, searching either the window's
 * decor view or a given root, and fails if either view is missing or has the wrong type. unbind
 * clears both fields and the stored target, and a second call throws IllegalStateException.
 */
package com.dalrerio.ydxs.activity.qrcode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.dalrerio.ydxs.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    // Uses the activity window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
    target.mCbLight = Utils.findRequiredViewAsType(source, R.id.cb_light, "field 'mCbLight'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mZXingView = null;
    target.mCbLight = null;
  }
}
