/*
 * Connects the four TextViews of a TrainingCompanyProjectFragment row holder to views found by id
 * in the row layout, and clears them again in unbind. The constructor fills the holder fields.
 * unbind may run only once, because a second call finds the stored target already null and throws.
 */
package com.dalrerio.ydxs.fragment.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.ydxs.R;

public class TrainingCompanyProjectFragment$MyViewHolder_ViewBinding implements Unbinder {
  private TrainingCompanyProjectFragment.MyViewHolder target;

  @UiThread
  public TrainingCompanyProjectFragment$MyViewHolder_ViewBinding(TrainingCompanyProjectFragment.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view is not a TextView, so a holder built here never has a null field.
    target.tv_exam_title = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tv_exam_title'", TextView.class);
    target.tv_exam_end_date = Utils.findRequiredViewAsType(source, R.id.tv_exam_end_date, "field 'tv_exam_end_date'", TextView.class);
    target.tv_max_score = Utils.findRequiredViewAsType(source, R.id.tv_max_score, "field 'tv_max_score'", TextView.class);
    target.tv_exam_pass_state = Utils.findRequiredViewAsType(source, R.id.tv_exam_pass_state, "field 'tv_exam_pass_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingCompanyProjectFragment.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields means a repeat unbind hits the check above instead of
    // clearing the fields twice.
    this.target = null;

    target.tv_exam_title = null;
    target.tv_exam_end_date = null;
    target.tv_max_score = null;
    target.tv_exam_pass_state = null;
  }
}
