/*
 * Wires the view fields of UserThreeLevelDetailActivity to the views of its layout and clears them
 * again. The views cover a personal header, three parallel sections, attachment previews and a
 * class list. The one-argument constructor searches the activity's whole window, and the
 * two-argument form searches any given root. The activity's fields are null until a constructor
 * has run and null again after unbind. Any code touching them must fall within that window.
 */
package com.dalrerio.ydxs.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.library.widget.edit.ImagePreviewEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.ydxs.R;
import com.dalrerio.library.widget.MeasureListView;

public class UserThreeLevelDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. Unbind sets it to null to detect a repeated call.
   */
  private UserThreeLevelDetailActivity target;

  @UiThread
  public UserThreeLevelDetailActivity_ViewBinding(UserThreeLevelDetailActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // can be found. The content must be set before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserThreeLevelDetailActivity_ViewBinding(UserThreeLevelDetailActivity target,
      View source) {
    this.target = target;

    // Every lookup is required. A missing ID or a view of another class stops construction with an
    // exception naming the field in quotes, so no field is left silently null.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrigin = Utils.findRequiredViewAsType(source, R.id.tv_origin, "field 'tvOrigin'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.leFactoryExamScore = Utils.findRequiredViewAsType(source, R.id.le_factory_exam_score, "field 'leFactoryExamScore'", LabelEdit.class);
    target.leFactoryPracticeGrade = Utils.findRequiredViewAsType(source, R.id.le_factory_practice_grade, "field 'leFactoryPracticeGrade'", LabelEdit.class);
    // The field name and the resource ID differ in spelling here and at tv_calss below. The ID
    // given is what must exist in the layout.
    target.leFactoryTotalPerios = Utils.findRequiredViewAsType(source, R.id.le_factory_total_period, "field 'leFactoryTotalPerios'", LabelEdit.class);
    target.leOrgName = Utils.findRequiredViewAsType(source, R.id.le_org_name, "field 'leOrgName'", LabelEdit.class);
    target.leOrgPracticeGrade = Utils.findRequiredViewAsType(source, R.id.le_org_practice_grade, "field 'leOrgPracticeGrade'", LabelEdit.class);
    target.leOrgPeriod = Utils.findRequiredViewAsType(source, R.id.le_org_period, "field 'leOrgPeriod'", LabelEdit.class);
    target.leOrgExamScore = Utils.findRequiredViewAsType(source, R.id.le_org_exam_score, "field 'leOrgExamScore'", LabelEdit.class);
    target.leClassName = Utils.findRequiredViewAsType(source, R.id.le_class_name, "field 'leClassName'", LabelEdit.class);
    target.leClassScore = Utils.findRequiredViewAsType(source, R.id.le_class_score, "field 'leClassScore'", LabelEdit.class);
    target.leClassPracticeGrade = Utils.findRequiredViewAsType(source, R.id.le_class_practice_grade, "field 'leClassPracticeGrade'", LabelEdit.class);
    target.leClassPeriod = Utils.findRequiredViewAsType(source, R.id.le_class_period, "field 'leClassPeriod'", LabelEdit.class);
    // Each section has a container, a heading text, type, result and score rows. The layout_, tv_
    // and ll_ views are separate IDs per section, so the section's layout must define all of them.
    target.layoutFactory = Utils.findRequiredViewAsType(source, R.id.layout_factory, "field 'layoutFactory'", LinearLayout.class);
    target.layoutOrg = Utils.findRequiredViewAsType(source, R.id.layout_org, "field 'layoutOrg'", LinearLayout.class);
    target.layoutClass = Utils.findRequiredViewAsType(source, R.id.layout_class, "field 'layoutClass'", LinearLayout.class);
    // The two image preview widgets and llAttachs make up the attachment area. All three must be
    // present even when there is nothing to show.
    target.ipeThreeLevel = Utils.findRequiredViewAsType(source, R.id.ipe_three_level, "field 'ipeThreeLevel'", ImagePreviewEdit.class);
    target.ipeExam = Utils.findRequiredViewAsType(source, R.id.ipe_exam, "field 'ipeExam'", ImagePreviewEdit.class);
    target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tvFactory'", TextView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_calss, "field 'tvClass'", TextView.class);
    target.leFactoryType = Utils.findRequiredViewAsType(source, R.id.le_factory_type, "field 'leFactoryType'", LabelEdit.class);
    target.leFactoryStartDate = Utils.findRequiredViewAsType(source, R.id.le_factory_start_date, "field 'leFactoryStartDate'", LabelEdit.class);
    target.leFactoryResult = Utils.findRequiredViewAsType(source, R.id.le_factory_result, "field 'leFactoryResult'", LabelEdit.class);
    target.leOrgType = Utils.findRequiredViewAsType(source, R.id.le_org_type, "field 'leOrgType'", LabelEdit.class);
    target.leOrgResult = Utils.findRequiredViewAsType(source, R.id.le_org_result, "field 'leOrgResult'", LabelEdit.class);
    target.leClassType = Utils.findRequiredViewAsType(source, R.id.le_class_type, "field 'leClassType'", LabelEdit.class);
    target.leClassResult = Utils.findRequiredViewAsType(source, R.id.le_class_result, "field 'leClassResult'", LabelEdit.class);
    target.llFactory = Utils.findRequiredViewAsType(source, R.id.ll_factory, "field 'llFactory'", LinearLayout.class);
    target.llOrg = Utils.findRequiredViewAsType(source, R.id.ll_org, "field 'llOrg'", LinearLayout.class);
    target.llClass = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'llClass'", LinearLayout.class);
    target.llAttachs = Utils.findRequiredViewAsType(source, R.id.ll_attachs, "field 'llAttachs'", LinearLayout.class);
    // A MeasureListView is bound like the other views. Its presence under source is required in
    // the same way.
    target.mlvClass = Utils.findRequiredViewAsType(source, R.id.mlv_class, "field 'mlvClass'", MeasureListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserThreeLevelDetailActivity target = this.target;
    // The target is nulled before the fields, so a second unbind throws instead of running the
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference lets the activity drop its view tree. After this line, any
    // access to these fields on the activity sees null.
    target.tvName = null;
    target.tvOrigin = null;
    target.tvSex = null;
    target.tvResult = null;
    target.leFactoryExamScore = null;
    target.leFactoryPracticeGrade = null;
    target.leFactoryTotalPerios = null;
    target.leOrgName = null;
    target.leOrgPracticeGrade = null;
    target.leOrgPeriod = null;
    target.leOrgExamScore = null;
    target.leClassName = null;
    target.leClassScore = null;
    target.leClassPracticeGrade = null;
    target.leClassPeriod = null;
    target.layoutFactory = null;
    target.layoutOrg = null;
    target.layoutClass = null;
    target.ipeThreeLevel = null;
    target.ipeExam = null;
    target.tvFactory = null;
    target.tvOrg = null;
    target.tvClass = null;
    target.leFactoryType = null;
    target.leFactoryStartDate = null;
    target.leFactoryResult = null;
    target.leOrgType = null;
    target.leOrgResult = null;
    target.leClassType = null;
    target.leClassResult = null;
    target.llFactory = null;
    target.llOrg = null;
    target.llClass = null;
    target.llAttachs = null;
    target.mlvClass = null;
  }
}
