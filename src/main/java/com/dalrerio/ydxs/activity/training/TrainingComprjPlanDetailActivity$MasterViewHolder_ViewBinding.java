/*
 * Looks up each view field of a plan detail item holder by id under a given root view, and clears
 * those fields again in unbind. The constructor fills all twenty fields, and unbind must come
 * after it. unbind works only once: it nulls the stored target first, so a second call hits the
 * null check and throws IllegalStateException.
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

public class TrainingComprjPlanDetailActivity$MasterViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are set; it stays non-null from construction until unbind, and null
   * afterwards marks the bindings as cleared.
   */
  private TrainingComprjPlanDetailActivity.MasterViewHolder target;

  /**
   * Must run on the UI thread. Every id must exist under source, because each lookup is the
   * "required" kind.
   */
  @UiThread
  public TrainingComprjPlanDetailActivity$MasterViewHolder_ViewBinding(
      TrainingComprjPlanDetailActivity.MasterViewHolder target, View source) {
    this.target = target;

    // The quoted string names the field in the error that Utils raises when the id is missing
    // under source or the view there is not a GlideImageView.
    target.givCover = Utils.findRequiredViewAsType(source, R.id.giv_cover, "field 'givCover'", GlideImageView.class);
    // The plain findRequiredView is used because vCover is declared as a plain View, so no type
    // check or cast is needed.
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
    TrainingComprjPlanDetailActivity.MasterViewHolder target = this.target;
    // A second unbind fails here instead of silently writing nulls into a holder that is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the check above fails for every
    // later call.
    this.target = null;

    // Setting each view field to null keeps the holder from holding on to the item layout after
    // unbinding.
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
