/*
 * Extends the parent binding with the sign button, keeping its own target reference so each class
 * clears only its own fields.
 */
package com.dalrerio.ydxs.activity.publics;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.dalrerio.ydxs.R;

public class ExtendPDFActivity_ViewBinding extends CommonPDFActivity_ViewBinding {
  private ExtendPDFActivity target;

  @UiThread
  public ExtendPDFActivity_ViewBinding(ExtendPDFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtendPDFActivity_ViewBinding(ExtendPDFActivity target, View source) {
    // The parent binds the four inherited fields first.
    super(target, source);

    this.target = target;

    target.btnSign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'btnSign'", Button.class);
  }

  @Override
  public void unbind() {
    ExtendPDFActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This class's field is cleared before the parent clears the rest, and a repeated unbind
    // throws at this class's check.
    target.btnSign = null;

    super.unbind();
  }
}
