/*
 * Binds three views of MainActivity into its fields by id, and unbind sets them back to null.
 * findRequiredViewAsType throws when a view is missing or has the wrong type, so a layout without
 * these ids fails at binding time. The one-argument constructor searches the window's decor view.
 */
package com.dalrerio.ydxs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.widget.NoDetachFramentTabHost;

/**
 * Binds the tab host and its two content frames; unbind() releases them again.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    target.mFthHost = Utils.findRequiredViewAsType(source, R.id.fth_host, "field 'mFthHost'", NoDetachFramentTabHost.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call to unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabcontent = null;
    target.fragment = null;
    target.mFthHost = null;
  }
}
