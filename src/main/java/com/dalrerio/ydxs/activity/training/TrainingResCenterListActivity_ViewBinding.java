/*
 * Binds the four statistics text views of the course list screen into its fields and clears them
 * on unbind. The one-argument form searches the window's decor view, so the content view must
 * already be in place. A missing id or a view of the wrong class fails the lookup, with the quoted
 * field name in the message.
 */
package com.dalrerio.ydxs.activity.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.ydxs.R;

public class TrainingResCenterListActivity_ViewBinding implements Unbinder {
  private TrainingResCenterListActivity target;

  @UiThread
  public TrainingResCenterListActivity_ViewBinding(TrainingResCenterListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingResCenterListActivity_ViewBinding(TrainingResCenterListActivity target,
      View source) {
    this.target = target;

    target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tvItem1'", TextView.class);
    target.tvItem2 = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'tvItem2'", TextView.class);
    target.tvItem3 = Utils.findRequiredViewAsType(source, R.id.tv_item3, "field 'tvItem3'", TextView.class);
    target.tvItem4 = Utils.findRequiredViewAsType(source, R.id.tv_item4, "field 'tvItem4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The stored target is nulled before the fields are cleared, so a second call throws instead
    // of running twice.
    TrainingResCenterListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem1 = null;
    target.tvItem2 = null;
    target.tvItem3 = null;
    target.tvItem4 = null;
  }
}
