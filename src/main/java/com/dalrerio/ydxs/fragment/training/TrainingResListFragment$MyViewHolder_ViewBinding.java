/*
 * Binds the nine row views of the training resource list (cover, name, synopsis, format, progress
 * text and bar, task state, hours and collect icon) to the view holder fields by id. The
 * constructor looks all of them up at once, so a row layout that is missing any id fails at bind
 * time. unbind nulls them again and may run only once.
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

public class TrainingResListFragment$MyViewHolder_ViewBinding implements Unbinder {
  private TrainingResListFragment.MyViewHolder target;

  @UiThread
  public TrainingResListFragment$MyViewHolder_ViewBinding(TrainingResListFragment.MyViewHolder target,
      View source) {
    this.target = target;

    // The cover must be the library's GlideImageView, because the list sets its default image,
    // corner radius and URL through that class.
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
    TrainingResListFragment.MyViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view reference is dropped so the holder no longer refers to the row's views.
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
