/*
 * Binds the detail screen's views into the activity's fields and later clears them again. The
 * one-argument constructor uses the window's decor view as the root to search, so the activity's
 * content must already be set before binding. Each lookup either yields a view of the stated class
 * or fails, and the quoted field name appears in that failure's message. Calling unbind() is the
 * reverse step: it nulls every bound field so the activity stops holding its views.
 */
package com.dalrerio.ydxs.activity.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.library.widget.TitleBar;
import com.dalrerio.ydxs.R;

public class TrainingResCenterDetailActivity_ViewBinding implements Unbinder {
  private TrainingResCenterDetailActivity target;

  @UiThread
  public TrainingResCenterDetailActivity_ViewBinding(TrainingResCenterDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingResCenterDetailActivity_ViewBinding(TrainingResCenterDetailActivity target,
      View source) {
    // The target is stored before any lookup so that unbind() can later find the activity whose
    // fields it must clear.
    this.target = target;

    target.mTbTitle2 = Utils.findRequiredViewAsType(source, R.id.tb_title2, "field 'mTbTitle2'", TitleBar.class);
    target.mRlTitle3 = Utils.findRequiredViewAsType(source, R.id.rl_title3, "field 'mRlTitle3'", RelativeLayout.class);
    target.mIvReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
    target.mLlDownload = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'mLlDownload'", LinearLayout.class);
    target.mTvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'mTvDownload'", TextView.class);
    target.mLlRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'mLlRecommend'", LinearLayout.class);
    target.mLlStatusbar = Utils.findRequiredViewAsType(source, R.id.ll_statusbar, "field 'mLlStatusbar'", LinearLayout.class);
    target.mBtnCatalog = Utils.findRequiredViewAsType(source, R.id.btn_catalog, "field 'mBtnCatalog'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken into a local and the stored reference is nulled first, so a second
    // unbind() call fails with the exception below instead of clearing the fields again.
    TrainingResCenterDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbTitle2 = null;
    target.mRlTitle3 = null;
    target.mIvReturn = null;
    target.mLlBtn = null;
    target.mLlDownload = null;
    target.mTvDownload = null;
    target.mLlRecommend = null;
    target.mLlStatusbar = null;
    target.mBtnCatalog = null;
  }
}
