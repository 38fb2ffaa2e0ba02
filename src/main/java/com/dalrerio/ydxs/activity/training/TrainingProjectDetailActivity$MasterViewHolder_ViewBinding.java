/*
 * Looks up twenty views inside one list-item view and stores them in the matching package-private
 * fields of TrainingProjectDetailActivity.MasterViewHolder. On unbind it sets those fields back to
 * null, so the holder no longer references the views. All binding happens in the constructor.
 * unbind can run only once, because a second call finds the stored holder reference already null.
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

public class TrainingProjectDetailActivity$MasterViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind checks for null here to reject a repeated
   * call.
   */
  private TrainingProjectDetailActivity.MasterViewHolder target;

  /**
   * Must run on the UI thread, as the annotation states. source must be the inflated item view
   * holding every id below, because each lookup is required.
   */
  @UiThread
  public TrainingProjectDetailActivity$MasterViewHolder_ViewBinding(
      TrainingProjectDetailActivity.MasterViewHolder target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from source or its view is not of the given
    // class. The quoted field name goes into that exception message, so a layout mismatch shows up
    // at bind time rather than as a later null field.
    target.givCover = Utils.findRequiredViewAsType(source, R.id.giv_cover, "field 'givCover'", GlideImageView.class);
    // vCover is stored as a plain View, so no class check is made for it.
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
    // The id is tv_See with a capital S and must match the layout id exactly.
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
    TrainingProjectDetailActivity.MasterViewHolder target = this.target;
    // Copying the holder into a local first lets this.target be nulled before the view fields,
    // while the local still reaches the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, holder code that touches any of these fields finds null.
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
