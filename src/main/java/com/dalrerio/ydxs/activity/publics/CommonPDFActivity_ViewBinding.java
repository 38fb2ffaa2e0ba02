/*
 * Looks up the four views of CommonPDFActivity by id in a root view and assigns them to its
 * fields. Utils.findRequiredViewAsType fails when a view is missing or has the wrong type. unbind
 * nulls the fields once.
 */
package com.dalrerio.ydxs.activity.publics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.library.widget.TitleBar;
import com.dalrerio.ydxs.R;
import com.github.barteksc.pdfviewer.PDFView;

public class CommonPDFActivity_ViewBinding implements Unbinder {
  private CommonPDFActivity target;

  @UiThread
  public CommonPDFActivity_ViewBinding(CommonPDFActivity target) {
    // Uses the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonPDFActivity_ViewBinding(CommonPDFActivity target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.tbTitle2 = Utils.findRequiredViewAsType(source, R.id.tb_title2, "field 'tbTitle2'", TitleBar.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonPDFActivity target = this.target;
    // The reference is cleared before the fields, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.tbTitle2 = null;
    target.tvPage = null;
    target.tvTitle = null;
  }
}
