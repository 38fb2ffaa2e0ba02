/*
 * Fills the header holder's view fields from the views found by id under a given source view, and
 * clears them again on unbind. The constructor looks up and casts each required view in turn.
 * unbind drops the stored target first and then nulls every field, so calling it a second time
 * throws instead of doing nothing. Build one binding per holder on the UI thread, before any code
 * reads these fields.
 */
package com.dalrerio.ydxs.fragment.mian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.widget.MarqueeView;
import com.youth.banner.Banner;

public class HomeMainsFragment$HomeHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, and that null is what marks the binding
   * as cleared.
   */
  private HomeMainsFragment.HomeHolder target;

  @UiThread
  public HomeMainsFragment$HomeHolder_ViewBinding(HomeMainsFragment.HomeHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the requested
    // type, and the quoted field name goes into the error text. The header layout must therefore
    // contain all fourteen ids. Note that the banner field is looked up by the id banner1.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner1, "field 'banner'", Banner.class);
    target.layoutMains = Utils.findRequiredViewAsType(source, R.id.layout_mains, "field 'layoutMains'", LinearLayout.class);
    target.limageMy2 = Utils.findRequiredViewAsType(source, R.id.image_my2, "field 'limageMy2'", ImageView.class);
    target.limageMy = Utils.findRequiredViewAsType(source, R.id.image_my, "field 'limageMy'", ImageView.class);
    target.limageMy3 = Utils.findRequiredViewAsType(source, R.id.image_my3, "field 'limageMy3'", ImageView.class);
    target.ivFunc = Utils.findRequiredViewAsType(source, R.id.iv_func, "field 'ivFunc'", ImageView.class);
    target.llMyStudy = Utils.findRequiredViewAsType(source, R.id.ll_my_study, "field 'llMyStudy'", LinearLayout.class);
    target.llMyHistory = Utils.findRequiredViewAsType(source, R.id.ll_my_history, "field 'llMyHistory'", LinearLayout.class);
    target.llMyProject = Utils.findRequiredViewAsType(source, R.id.ll_my_project, "field 'llMyProject'", LinearLayout.class);
    target.llCompany_Project = Utils.findRequiredViewAsType(source, R.id.ll_company_project, "field 'llCompany_Project'", LinearLayout.class);
    target.llCompany_iq = Utils.findRequiredViewAsType(source, R.id.ll_company_iq, "field 'llCompany_iq'", LinearLayout.class);
    target.llMyCollect = Utils.findRequiredViewAsType(source, R.id.ll_my_collect, "field 'llMyCollect'", LinearLayout.class);
    target.mvNotice = Utils.findRequiredViewAsType(source, R.id.mv_notice, "field 'mvNotice'", MarqueeView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local so the shared reference can be cleared before the holder's
    // fields are nulled through the local.
    HomeMainsFragment.HomeHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this first makes a repeated unbind hit the exception above rather than nulling the
    // fields twice.
    this.target = null;

    target.banner = null;
    target.layoutMains = null;
    target.limageMy2 = null;
    target.limageMy = null;
    target.limageMy3 = null;
    target.ivFunc = null;
    target.llMyStudy = null;
    target.llMyHistory = null;
    target.llMyProject = null;
    target.llCompany_Project = null;
    target.llCompany_iq = null;
    target.llMyCollect = null;
    target.mvNotice = null;
    target.tvProgress = null;
  }
}
