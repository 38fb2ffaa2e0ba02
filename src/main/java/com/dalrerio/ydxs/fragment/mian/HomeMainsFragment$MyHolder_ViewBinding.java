/*
 * Binds the four text fields of a list-row holder to views under the row's source view, and nulls
 * them on unbind. A second unbind throws because the target reference has already been cleared.
 */
package com.dalrerio.ydxs.fragment.mian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.ydxs.R;

public class HomeMainsFragment$MyHolder_ViewBinding implements Unbinder {
  private HomeMainsFragment.MyHolder target;

  @UiThread
  public HomeMainsFragment$MyHolder_ViewBinding(HomeMainsFragment.MyHolder target, View source) {
    this.target = target;

    // Each id must exist in the row layout as a TextView; otherwise the lookup throws with the
    // quoted field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_createdate, "field 'tvCreateDate'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMainsFragment.MyHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored target before nulling the fields is what lets a repeated unbind fail
    // fast.
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvCreateDate = null;
    target.tvNo = null;
  }
}
