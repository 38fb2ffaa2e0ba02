/*
 * Binds the fragment's button bar field and sends clicks on the save button to the fragment's
 * onClick through Butterknife's DebouncingOnClickListener, which ignores rapid repeated clicks.
 * The save button view is kept so that unbind can detach its listener. unbind throws if called a
 * second time.
 */
package com.dalrerio.ydxs.fragment.danger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrerio.ydxs.R;

public class DangerScenePhotosFragment_ViewBinding implements Unbinder {
  private DangerScenePhotosFragment target;

  /**
   * Held only so unbind can remove the click listener from the save button.
   */
  private View view2131296465;

  @UiThread
  public DangerScenePhotosFragment_ViewBinding(final DangerScenePhotosFragment target,
      View source) {
    this.target = target;

    View view;
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLinearLayout'", LinearLayout.class);
    // The save button is required, so a layout without btn_save fails here.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DangerScenePhotosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;

    // Detaching the listener stops the button from calling a fragment whose bindings are released.
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
  }
}
