/*
 * Looks up the twelve view fields of TrainingResPDFActivity by resource id under one root view,
 * stores them on the activity, and clears them again on unbind. The one-argument constructor uses
 * the window's decor view as that root, so the layout must already be set. Each lookup goes
 * through ButterKnife's findRequiredViewAsType, which throws when the id is absent or the view has
 * another type, so a layout missing any of these ids fails at bind time.
 */
package com.dalrerio.ydxs.activity.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.library.widget.TitleBar;
import com.dalrerio.ydxs.R;
import com.github.barteksc.pdfviewer.PDFView;

public class TrainingResPDFActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private TrainingResPDFActivity target;

  @UiThread
  public TrainingResPDFActivity_ViewBinding(TrainingResPDFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingResPDFActivity_ViewBinding(TrainingResPDFActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message if this lookup fails.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.tbTitle2 = Utils.findRequiredViewAsType(source, R.id.tb_title2, "field 'tbTitle2'", TitleBar.class);
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottombar, "field 'llBottomBar'", LinearLayout.class);
    target.llCatalog = Utils.findRequiredViewAsType(source, R.id.ll_catalog, "field 'llCatalog'", LinearLayout.class);
    target.llBookmarkAdd = Utils.findRequiredViewAsType(source, R.id.ll_bookmark_add, "field 'llBookmarkAdd'", LinearLayout.class);
    target.llBookmark = Utils.findRequiredViewAsType(source, R.id.ll_bookmark, "field 'llBookmark'", LinearLayout.class);
    target.llRotate = Utils.findRequiredViewAsType(source, R.id.ll_rotate, "field 'llRotate'", LinearLayout.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.layoutCountDown = Utils.findRequiredViewAsType(source, R.id.layout_count_down, "field 'layoutCountDown'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingResPDFActivity target = this.target;
    // A second unbind lands here and throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.tbTitle2 = null;
    target.llBottomBar = null;
    target.llCatalog = null;
    target.llBookmarkAdd = null;
    target.llBookmark = null;
    target.llRotate = null;
    target.tvPage = null;
    target.tvTitle = null;
    target.tvProgress = null;
    target.tvCountDown = null;
    target.layoutCountDown = null;
  }
}
