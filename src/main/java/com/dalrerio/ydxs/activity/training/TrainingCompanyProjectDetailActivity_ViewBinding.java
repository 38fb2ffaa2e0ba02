/*
 * Binds the activity's twenty annotated views from a source view into its public fields, and nulls
 * them again on unbind. Each lookup must resolve, because the activity uses these fields without
 * null checks. The one-argument constructor searches the whole window, and the two-argument form
 * accepts any root view.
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

public class TrainingCompanyProjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind, which makes a second unbind throw.
   */
  private TrainingCompanyProjectDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content
   * hierarchy can be found.
   */
  @UiThread
  public TrainingCompanyProjectDetailActivity_ViewBinding(
      TrainingCompanyProjectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if the id is missing from source or the view has a
   * different class. The quoted text names the field in that error.
   */
  @UiThread
  public TrainingCompanyProjectDetailActivity_ViewBinding(
      TrainingCompanyProjectDetailActivity target, View source) {
    this.target = target;

    target.llProjectInfo = Utils.findRequiredViewAsType(source, R.id.ll_project_info, "field 'llProjectInfo'", LinearLayout.class);
    target.tvProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'tvProjectTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIDCard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIDCard'", TextView.class);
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
    // The layout id btn_exam_start is bound to the field btnStartExam. The activity's onClick
    // compares against these same ids.
    target.btnStartExam = Utils.findRequiredViewAsType(source, R.id.btn_exam_start, "field 'btnStartExam'", Button.class);
    target.btnExamHistory = Utils.findRequiredViewAsType(source, R.id.btn_exam_history, "field 'btnExamHistory'", Button.class);
    target.btnViewCert = Utils.findRequiredViewAsType(source, R.id.btn_view_cert, "field 'btnViewCert'", Button.class);
  }

  /**
   * Throws on a repeated call. Otherwise it drops the activity reference before nulling each view
   * field, so the activity no longer holds views from the old layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    TrainingCompanyProjectDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llProjectInfo = null;
    target.tvProjectTitle = null;
    target.tvName = null;
    target.tvIDCard = null;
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
