/*
 * Fills the checkbox, name, post label and row container of one pick-list row into a
 * DangerUserOrSectionFragment.MyHolder and clears them again. Each lookup fails at bind time if
 * its id is missing from the row view or has another type. unbind nulls the target first, so a
 * second call throws instead of clearing twice.
 */
package com.dalrerio.ydxs.fragment.danger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.ydxs.R;

public class DangerUserOrSectionFragment$MyHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as released.
   */
  private DangerUserOrSectionFragment.MyHolder target;

  @UiThread
  public DangerUserOrSectionFragment$MyHolder_ViewBinding(DangerUserOrSectionFragment.MyHolder target,
      View source) {
    this.target = target;

    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    // llItem is the row container whose click listener toggles the selection in the fragment.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DangerUserOrSectionFragment.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb = null;
    target.tvName = null;
    target.tvPost = null;
    target.llItem = null;
  }
}
