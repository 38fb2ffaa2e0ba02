/*
 * Attaches the views of one training resource row to the fields of a MyViewHolder by resource id,
 * and detaches them later. The constructor looks up all nine views inside the row's root view and
 * casts each one to its field's type. unbind nulls the same nine fields. It can run only once per
 * instance: it clears target first and throws on any later call.
 */
package com.dalrerio.ydxs.fragment.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.library.widget.GlideImageView;
import com.dalrerio.ydxs.R;

public class TrainingResListFragment2$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. The constructor sets it and unbind clears it; unbind reads null as
   * already unbound.
   */
  private TrainingResListFragment2.MyViewHolder target;

  @UiThread
  public TrainingResListFragment2$MyViewHolder_ViewBinding(
      TrainingResListFragment2.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from source
    // or the view has another type. The row layout must therefore contain all nine ids, each with
    // the matching widget class.
    target.mGivCover = Utils.findRequiredViewAsType(source, R.id.giv_cover, "field 'mGivCover'", GlideImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSynopsis = Utils.findRequiredViewAsType(source, R.id.tv_synopsis, "field 'tvSynopsis'", TextView.class);
    target.tvAttExt = Utils.findRequiredViewAsType(source, R.id.tv_attext, "field 'tvAttExt'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_tasktype, "field 'tvTaskType'", TextView.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tvHours'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingResListFragment2.MyViewHolder target = this.target;
    // The holder is copied to a local and this.target is nulled before the fields are cleared, so
    // a second unbind fails at once instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGivCover = null;
    target.tvName = null;
    target.tvSynopsis = null;
    target.tvAttExt = null;
    target.tvProgress = null;
    target.pbProgress = null;
    target.tvTaskType = null;
    target.tvHours = null;
    target.ivCollect = null;
  }
}
