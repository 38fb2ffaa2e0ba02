/*
 * Fills the twenty view fields of TrainingResDetailActivity.MasterViewHolder from an inflated item
 * view, and clears them again, under Butter Knife's Unbinder contract. The constructor looks up
 * each view by resource id under the source view and writes it straight into the holder's
 * package-visible fields. unbind later nulls those same fields so the holder stops referencing the
 * views. The calls must run in that order, and unbind may run only once, because the stored target
 * is both the guard and the object being cleared.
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
import com.dalrerio.ydxs.R;

public class TrainingResDetailActivity$MasterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set in the constructor and nulled by the first unbind, which is how
   * a second unbind is detected.
   */
  private TrainingResDetailActivity.MasterViewHolder target;

  @UiThread
  public TrainingResDetailActivity$MasterViewHolder_ViewBinding(
      TrainingResDetailActivity.MasterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field from the description string, if
    // the id is missing under source or the view has another type. A layout lacking any of these
    // ids therefore fails at bind time rather than later with a null field.
    target.givCover = Utils.findRequiredViewAsType(source, R.id.giv_cover, "field 'givCover'", GlideImageView.class);
    // vCover is kept as a plain View, so only its presence is checked, not its type.
    target.vCover = Utils.findRequiredView(source, R.id.v_cover, "field 'vCover'");
    target.llContinue = Utils.findRequiredViewAsType(source, R.id.ll_continue, "field 'llContinue'", LinearLayout.class);
    target.ivContinue = Utils.findRequiredViewAsType(source, R.id.iv_continue, "field 'ivContinue'", ImageView.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.ivAttExt = Utils.findRequiredViewAsType(source, R.id.iv_attext, "field 'ivAttExt'", ImageView.class);
    target.tvAttExt = Utils.findRequiredViewAsType(source, R.id.tv_attext, "field 'tvAttExt'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvSee = Utils.findRequiredViewAsType(source, R.id.tv_See, "field 'tvSee'", TextView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.llCollection = Utils.findRequiredViewAsType(source, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.tvExamName = Utils.findRequiredViewAsType(source, R.id.tv_exam_name, "field 'tvExamName'", TextView.class);
    target.tvExamDetail = Utils.findRequiredViewAsType(source, R.id.tv_exam_detail, "field 'tvExamDetail'", TextView.class);
    target.tvExamStart = Utils.findRequiredViewAsType(source, R.id.tv_exam_start, "field 'tvExamStart'", TextView.class);
    target.llExam = Utils.findRequiredViewAsType(source, R.id.ll_exam, "field 'llExam'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingResDetailActivity.MasterViewHolder target = this.target;
    // A second call lands here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled here to release the views; a field added to
    // one list must be added to the other.
    target.givCover = null;
    target.vCover = null;
    target.llContinue = null;
    target.ivContinue = null;
    target.tvContinue = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.pb = null;
    target.ivAttExt = null;
    target.tvAttExt = null;
    target.tvIntroduce = null;
    target.tvSee = null;
    target.ivCollection = null;
    target.tvCollection = null;
    target.llCollection = null;
    target.tvDownload = null;
    target.tvExamName = null;
    target.tvExamDetail = null;
    target.tvExamStart = null;
    target.llExam = null;
  }
}
