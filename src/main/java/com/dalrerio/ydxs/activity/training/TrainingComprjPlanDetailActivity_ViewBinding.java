/*
 * Looks up the plan detail activity's twenty-one view fields by id under a root view and assigns
 * them to the activity, and unbind nulls them again. The one-argument constructor uses the
 * window's decor view as the root and hands off to the two-argument one, which does the lookups.
 * unbind can run only once, because it clears the stored target before the null check would let it
 * continue.
 */
package com.dalrerio.ydxs.activity.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.ydxs.R;

public class TrainingComprjPlanDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were set. It is non-null until unbind, and null means the bindings
   * were already cleared.
   */
  private TrainingComprjPlanDetailActivity target;

  /**
   * Uses the window decor view as the root, so the activity's layout must already be set on the
   * window, or the required lookups below fail.
   */
  @UiThread
  public TrainingComprjPlanDetailActivity_ViewBinding(
      TrainingComprjPlanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingComprjPlanDetailActivity_ViewBinding(
      TrainingComprjPlanDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails here when
    // binding, naming the quoted field, rather than later as a null field.
    target.llProjectInfo = Utils.findRequiredViewAsType(source, R.id.ll_project_info, "field 'llProjectInfo'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIDCard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIDCard'", TextView.class);
    target.tvProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'tvProjectTitle'", TextView.class);
    target.tvProjectTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_project_title2, "field 'tvProjectTitle2'", TextView.class);
    target.tvProjectIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_project_introduce, "field 'tvProjectIntroduce'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvCheckingStandard = Utils.findRequiredViewAsType(source, R.id.tv_checking_standard, "field 'tvCheckingStandard'", TextView.class);
    target.tvTotalClassHour = Utils.findRequiredViewAsType(source, R.id.tv_total_class_hour, "field 'tvTotalClassHour'", TextView.class);
    target.tvStudyTotalClassHour = Utils.findRequiredViewAsType(source, R.id.tv_study_total_class_hour, "field 'tvStudyTotalClassHour'", TextView.class);
    target.tvReachState = Utils.findRequiredViewAsType(source, R.id.tv_reach_state, "field 'tvReachState'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.llProjectExam = Utils.findRequiredViewAsType(source, R.id.ll_project_exam, "field 'llProjectExam'", LinearLayout.class);
    target.tvExamTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tvExamTitle'", TextView.class);
    target.tvExamIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_exam_introduce, "field 'tvExamIntroduce'", TextView.class);
    target.tvExamEndDate = Utils.findRequiredViewAsType(source, R.id.tv_exam_end_date, "field 'tvExamEndDate'", TextView.class);
    target.tvExamPassState = Utils.findRequiredViewAsType(source, R.id.tv_exam_pass_state, "field 'tvExamPassState'", TextView.class);
    target.tvMaxScore = Utils.findRequiredViewAsType(source, R.id.tv_max_score, "field 'tvMaxScore'", TextView.class);
    // The three buttons are bound like the other views; the activity itself registers their click
    // listeners in initView.
    target.btnStartExam = Utils.findRequiredViewAsType(source, R.id.btn_exam_start, "field 'btnStartExam'", Button.class);
    target.btnExamHistory = Utils.findRequiredViewAsType(source, R.id.btn_exam_history, "field 'btnExamHistory'", Button.class);
    target.btnViewCert = Utils.findRequiredViewAsType(source, R.id.btn_view_cert, "field 'btnViewCert'", Button.class);
  }

  /**
   * Subclasses that override this must call it, or the activity fields are never cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    TrainingComprjPlanDetailActivity target = this.target;
    // Calling unbind twice throws here, because the line below has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views of its layout once
    // binding ends.
    target.llProjectInfo = null;
    target.tvName = null;
    target.tvIDCard = null;
    target.tvProjectTitle = null;
    target.tvProjectTitle2 = null;
    target.tvProjectIntroduce = null;
    target.tvEndDate = null;
    target.tvCheckingStandard = null;
    target.tvTotalClassHour = null;
    target.tvStudyTotalClassHour = null;
    target.tvReachState = null;
    target.tvRate = null;
    target.llProjectExam = null;
    target.tvExamTitle = null;
    target.tvExamIntroduce = null;
    target.tvExamEndDate = null;
    target.tvExamPassState = null;
    target.tvMaxScore = null;
    target.btnStartExam = null;
    target.btnExamHistory = null;
    target.btnViewCert = null;
  }
}
