/*
 * Binds the menu RecyclerView and the frame container of the resource grid fragment by id, and
 * clears both references on unbind. A layout missing either id fails when the binding is made.
 */
package com.dalrerio.ydxs.fragment.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.ydxs.R;

public class TrainingResGridListFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. A null value means the bindings have already been cleared.
   */
  private TrainingResGridListFragment target;

  @UiThread
  public TrainingResGridListFragment_ViewBinding(TrainingResGridListFragment target, View source) {
    this.target = target;

    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingResGridListFragment target = this.target;
    // Unbinding twice throws, so the owner must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMenu = null;
    target.flLayout = null;
  }
}
