/*
 * Binds the single PlayerView field of TrainingResVideoActivity from the view with id pv_player,
 * using the decor view as root in the one-argument constructor, and nulls it on unbind. unbind
 * clears target first, so a second call throws IllegalStateException.
 */
package com.dalrerio.ydxs.activity.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.player.PlayerView;

public class TrainingResVideoActivity_ViewBinding implements Unbinder {
  private TrainingResVideoActivity target;

  @UiThread
  public TrainingResVideoActivity_ViewBinding(TrainingResVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingResVideoActivity_ViewBinding(TrainingResVideoActivity target, View source) {
    this.target = target;

    target.mPvPlayer = Utils.findRequiredViewAsType(source, R.id.pv_player, "field 'mPvPlayer'", PlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingResVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPvPlayer = null;
  }
}
