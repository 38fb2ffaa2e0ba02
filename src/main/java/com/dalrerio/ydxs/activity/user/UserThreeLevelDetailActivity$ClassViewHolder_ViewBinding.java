/*
 * Binds the public view fields of one UserThreeLevelDetailActivity.ClassViewHolder to the views of
 * a single list row, and clears them again. The constructor looks up each field by its layout id
 * inside the given source row. unbind nulls the same fields. It drops the holder reference first,
 * so each binder can be unbound only once.
 */
package com.dalrerio.ydxs.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.ydxs.R;

public class UserThreeLevelDetailActivity$ClassViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private UserThreeLevelDetailActivity.ClassViewHolder target;

  /**
   * Each lookup searches only the source row, so ids such as ll_class resolve inside this row even
   * though the activity layout binds the same ids. A missing id or a view of another type makes
   * the lookup throw, with the quoted field name in the message.
   */
  @UiThread
  public UserThreeLevelDetailActivity$ClassViewHolder_ViewBinding(UserThreeLevelDetailActivity.ClassViewHolder target,
      View source) {
    this.target = target;

    target.tvLevelType = Utils.findRequiredViewAsType(source, R.id.tv_level_type, "field 'tvLevelType'", TextView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    target.tvLevelStatus = Utils.findRequiredViewAsType(source, R.id.tv_level_status, "field 'tvLevelStatus'", TextView.class);
    target.llClass = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'llClass'", LinearLayout.class);
    target.leClassName = Utils.findRequiredViewAsType(source, R.id.le_class_name, "field 'leClassName'", LabelEdit.class);
    target.leClassType = Utils.findRequiredViewAsType(source, R.id.le_class_type, "field 'leClassType'", LabelEdit.class);
    target.leStartDate = Utils.findRequiredViewAsType(source, R.id.le_start_date, "field 'leStartDate'", LabelEdit.class);
    target.leClassResult = Utils.findRequiredViewAsType(source, R.id.le_class_result, "field 'leClassResult'", LabelEdit.class);
    target.leClassScore = Utils.findRequiredViewAsType(source, R.id.le_class_score, "field 'leClassScore'", LabelEdit.class);
    target.leClassPracticeGrade = Utils.findRequiredViewAsType(source, R.id.le_class_practice_grade, "field 'leClassPracticeGrade'", LabelEdit.class);
    target.leClassPeriod = Utils.findRequiredViewAsType(source, R.id.le_class_period, "field 'leClassPeriod'", LabelEdit.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the holder to a local and clears the binder's reference before touching fields, so a
    // second call finds null and throws instead of nulling the fields twice.
    UserThreeLevelDetailActivity.ClassViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLevelType = null;
    target.tvLevelName = null;
    target.tvLevelStatus = null;
    target.llClass = null;
    target.leClassName = null;
    target.leClassType = null;
    target.leStartDate = null;
    target.leClassResult = null;
    target.leClassScore = null;
    target.leClassPracticeGrade = null;
    target.leClassPeriod = null;
  }
}
