/*
 * Connects each view field of UserStaffActivity.MyViewHolder to the child view with the matching
 * ID in one item layout, and later clears those fields. The constructor does every lookup at once
 * against the root view it is given, and unbind reverses them. The two must be used in that order,
 * and unbind may be called only once per binding.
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
import com.dalrerio.ydxs.widget.HeadView;

public class UserStaffActivity$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. Unbind sets it to null, which is how a second unbind call is detected.
   */
  private UserStaffActivity.MyViewHolder target;

  @UiThread
  public UserStaffActivity$MyViewHolder_ViewBinding(UserStaffActivity.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the ID to exist under source and the view to be of the given class. The
    // quoted text names the field in the exception if either check fails. So a layout without
    // R.id.le_certificate, for example, makes construction fail instead of leaving that field
    // null.
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_userinfo, "field 'llUserInfo'", LinearLayout.class);
    target.hvHead = Utils.findRequiredViewAsType(source, R.id.hv_head, "field 'hvHead'", HeadView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvGradle = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGradle'", TextView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.leThreeTrain = Utils.findRequiredViewAsType(source, R.id.le_three_train, "field 'leThreeTrain'", LabelEdit.class);
    target.leTrainRecord = Utils.findRequiredViewAsType(source, R.id.le_train_record, "field 'leTrainRecord'", LabelEdit.class);
    target.leTrainPlan = Utils.findRequiredViewAsType(source, R.id.le_train_plan, "field 'leTrainPlan'", LabelEdit.class);
    target.leCheckRecord = Utils.findRequiredViewAsType(source, R.id.le_check_record, "field 'leCheckRecord'", LabelEdit.class);
    target.leRectifyRecord = Utils.findRequiredViewAsType(source, R.id.le_rectify_record, "field 'leRectifyRecord'", LabelEdit.class);
    target.leCertificate = Utils.findRequiredViewAsType(source, R.id.le_certificate, "field 'leCertificate'", LabelEdit.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserStaffActivity.MyViewHolder target = this.target;
    // The holder reference is cleared before its fields. A repeated call therefore finds null and
    // throws instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llUserInfo = null;
    target.hvHead = null;
    target.tvUserName = null;
    target.tvGradle = null;
    target.tvOrg = null;
    target.tvPost = null;
    target.leThreeTrain = null;
    target.leTrainRecord = null;
    target.leTrainPlan = null;
    target.leCheckRecord = null;
    target.leRectifyRecord = null;
    target.leCertificate = null;
  }
}
