/*
 * Binds the edit field and the delete icon, and routes debounced clicks on the icon to
 * onViewClicked. unbind clears both fields and detaches the listener.
 */
package com.dalrerio.ydxs.activity.publics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrerio.ydxs.R;

public class NumberItemEditActivity_ViewBinding implements Unbinder {
  private NumberItemEditActivity target;

  private View ivContentDeleteView;

  @UiThread
  public NumberItemEditActivity_ViewBinding(NumberItemEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NumberItemEditActivity_ViewBinding(final NumberItemEditActivity target, View source) {
    this.target = target;

    View view;
    target.etItemValue = Utils.findRequiredViewAsType(source, R.id.et_item_value, "field 'etItemValue'", EditText.class);
    // A single lookup serves both the field and the click binding. The view is then cast to
    // ImageView for the field.
    view = Utils.findRequiredView(source, R.id.iv_content_delete, "field 'ivContentDelete' and method 'onViewClicked'");
    target.ivContentDelete = Utils.castView(view, R.id.iv_content_delete, "field 'ivContentDelete'", ImageView.class);
    // Kept so unbind can remove the listener it attaches below.
    ivContentDeleteView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NumberItemEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etItemValue = null;
    target.ivContentDelete = null;

    // Detaching the listener stops the icon from holding the released activity.
    ivContentDeleteView.setOnClickListener(null);
    ivContentDeleteView = null;
  }
}
