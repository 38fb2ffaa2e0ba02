/*
 * Connects TrainingProjectDetailActivity to its layout. The constructor looks up twenty views by
 * id and assigns them to the activity's public fields, and unbind sets those same fields back to
 * null. The one-argument constructor searches the window's decor view, while the two-argument form
 * searches any given root. unbind works only once and throws on a second call.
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

public class TrainingProjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind. unbind tests it to reject a second call.
   */
  private TrainingProjectDetailActivity target;

  @UiThread
  public TrainingProjectDetailActivity_ViewBinding(TrainingProjectDetailActivity target) {
    // Uses the window's decor view as the search root, which contains the content set on the
    // window. If this runs before the layout is set, the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingProjectDetailActivity_ViewBinding(TrainingProjectDetailActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the id is missing or its view is
    // not of the stated class. The activity therefore never receives a null view from this
    // constructor.
    target.llProjectInfo = Utils.findRequiredViewAsType(source, R.id.ll_project_info, "field 'llProjectInfo'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIDCard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIDCard'", TextView.class);
    target.tvProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'tvProjectTitle'", TextView.class);
    target.tvProjectIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_project_introduce, "field 'tvProjectIntroduce'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvCheckingStandard = Utils.findRequiredViewAsType(source, R.id.tv_checking_standard, "field 'tvCheckingStandard'", TextView.class);
    target.tvTotalClassHour = Utils.findRequiredViewAsType(source, R.id.tv_total_class_hour, "field 'tvTotalClassHour'", TextView.class);
    target.tvStudyTotalClassHour = Utils.findRequiredViewAsType(source, R.id.tv_study_total_class_hour, "field 'tvStudyTotalClassHour'", TextView.class);
    target.tvReachState = Utils.findRequiredViewAsType(source, R.id.tv_reach_state, "field 'tvReachState'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    // llProjectInfo and llProjectExam are the two panels that initView hides and loadStatistics
    // reveals.
    target.llProjectExam = Utils.findRequiredViewAsType(source, R.id.ll_project_exam, "field 'llProjectExam'", LinearLayout.class);
    target.tvExamTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tvExamTitle'", TextView.class);
    target.tvExamIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_exam_introduce, "field 'tvExamIntroduce'", TextView.class);
    target.tvExamEndDate = Utils.findRequiredViewAsType(source, R.id.tv_exam_end_date, "field 'tvExamEndDate'", TextView.class);
    target.tvExamPassState = Utils.findRequiredViewAsType(source, R.id.tv_exam_pass_state, "field 'tvExamPassState'", TextView.class);
    target.tvMaxScore = Utils.findRequiredViewAsType(source, R.id.tv_max_score, "field 'tvMaxScore'", TextView.class);
    // These three buttons are the ones onClick tells apart by id.
    target.btnStartExam = Utils.findRequiredViewAsType(source, R.id.btn_exam_start, "field 'btnStartExam'", Button.class);
    target.btnExamHistory = Utils.findRequiredViewAsType(source, R.id.btn_exam_history, "field 'btnExamHistory'", Button.class);
    target.btnViewCert = Utils.findRequiredViewAsType(source, R.id.btn_view_cert, "field 'btnViewCert'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingProjectDetailActivity target = this.target;
    // A second unbind stops here with IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared through the local copy because this.target is already null. Afterwards,
    // activity code that touches these fields finds null.
    target.llProjectInfo = null;
    target.tvName = null;
    target.tvIDCard = null;
    target.tvProjectTitle = null;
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
