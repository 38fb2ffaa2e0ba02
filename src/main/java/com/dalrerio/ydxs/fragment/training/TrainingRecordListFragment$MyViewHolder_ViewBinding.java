/*
 * Binds the row views of the training record list to the fields of its view holder, looking each
 * one up by id in the row view, and clears them again on unbind. The constructor fetches all nine
 * views up front, so a row layout that lacks any of these ids fails as soon as the holder is
 * bound. Each binding can be unbound only once.
 */
package com.dalrerio.ydxs.fragment.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.widget.ImageButton;

public class TrainingRecordListFragment$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; setting it to null is what marks this binding as cleared.
   */
  private TrainingRecordListFragment.MyViewHolder target;

  @UiThread
  public TrainingRecordListFragment$MyViewHolder_ViewBinding(TrainingRecordListFragment.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ibPlanName = Utils.findRequiredViewAsType(source, R.id.ib_plan_name, "field 'ibPlanName'", ImageButton.class);
    target.ibPlanType = Utils.findRequiredViewAsType(source, R.id.ib_plan_type, "field 'ibPlanType'", ImageButton.class);
    target.ibCreateName = Utils.findRequiredViewAsType(source, R.id.ib_create_name, "field 'ibCreateName'", ImageButton.class);
    target.ibPlanDate = Utils.findRequiredViewAsType(source, R.id.ib_plan_date, "field 'ibPlanDate'", ImageButton.class);
    // Fetched as a plain View with no type cast, because the holder field is declared as View.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    target.ibEdit = Utils.findRequiredViewAsType(source, R.id.ib_edit, "field 'ibEdit'", ImageButton.class);
    target.ibDelete = Utils.findRequiredViewAsType(source, R.id.ib_delete, "field 'ibDelete'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingRecordListFragment.MyViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the holder stops referring to the row's views.
    target.tvName = null;
    target.ibPlanName = null;
    target.ibPlanType = null;
    target.ibCreateName = null;
    target.ibPlanDate = null;
    target.viewLine = null;
    target.llButton = null;
    target.ibEdit = null;
    target.ibDelete = null;
  }
}
