/*
 * Connects a MyViewHolder to its row views. The constructor looks up five child views of the given
 * row by ID and stores them in the holder's fields, and unbind clears them again. A required view
 * that is missing or has the wrong type fails at lookup time. unbind may run only once per
 * binding.
 */
package com.dalrerio.ydxs.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.widget.HeadView;

public class UserInfoDetailActivity$MyViewHolder_ViewBinding implements Unbinder {
  private UserInfoDetailActivity.MyViewHolder target;

  @UiThread
  public UserInfoDetailActivity$MyViewHolder_ViewBinding(UserInfoDetailActivity.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    // vLine is looked up without a type check because the holder declares it as a plain View.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.headView = Utils.findRequiredViewAsType(source, R.id.hv_head, "field 'headView'", HeadView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoDetailActivity.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKey = null;
    target.tvValue = null;
    target.vLine = null;
    target.headView = null;
    target.ivArrow = null;
  }
}
