/*
 * Looks up each view of a course-detail list item inside the given root view by resource id and
 * stores it into the matching field of a MasterViewHolder, then lets those references be dropped
 * again. The constructor does all lookups at once on the UI thread. unbind() nulls every field it
 * set and may run only once per binding, because the stored target is cleared and a second call
 * throws.
 */
package com.dalrerio.ydxs.activity.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.library.widget.GlideImageView;
import com.dalrerio.library.widget.MeasureListView;
import com.dalrerio.ydxs.R;

public class TrainingResCenterDetailActivity$MasterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is non-null from construction until unbind() runs, and that
   * is how a repeated unbind is detected.
   */
  private TrainingResCenterDetailActivity.MasterViewHolder target;

  @UiThread
  public TrainingResCenterDetailActivity$MasterViewHolder_ViewBinding(
      TrainingResCenterDetailActivity.MasterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // naming the field in the message. A layout missing any of these fifteen views therefore fails
    // at bind time rather than later with a null field.
    target.givCover = Utils.findRequiredViewAsType(source, R.id.giv_cover, "field 'givCover'", GlideImageView.class);
    // Kept as a plain View, so no type check is made for this one.
    target.vCover = Utils.findRequiredView(source, R.id.v_cover, "field 'vCover'");
    target.llContinue = Utils.findRequiredViewAsType(source, R.id.ll_continue, "field 'llContinue'", LinearLayout.class);
    target.ivContinue = Utils.findRequiredViewAsType(source, R.id.iv_continue, "field 'ivContinue'", ImageView.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvSee = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'tvSee'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.llAttachs = Utils.findRequiredViewAsType(source, R.id.ll_attachs, "field 'llAttachs'", LinearLayout.class);
    target.mlvAttachs = Utils.findRequiredViewAsType(source, R.id.mlv_attachs, "field 'mlvAttachs'", MeasureListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingResCenterDetailActivity.MasterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target is what makes a later unbind() hit the check above.
    this.target = null;

    target.givCover = null;
    target.vCover = null;
    target.llContinue = null;
    target.ivContinue = null;
    target.tvContinue = null;
    target.tvTitle = null;
    target.tvIntroduce = null;
    target.tvInfo = null;
    target.tvSource = null;
    target.pb = null;
    target.tvProgress = null;
    target.tvSee = null;
    target.ivCollect = null;
    target.llAttachs = null;
    target.mlvAttachs = null;
  }
}
