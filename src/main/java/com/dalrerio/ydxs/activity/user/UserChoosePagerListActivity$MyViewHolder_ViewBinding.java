/*
 * Connects each row of the user chooser list to its checkbox, name label, post label and row
 * container, looking each one up by id in the row's view. unbind clears those four references and
 * the stored target, so a second call throws IllegalStateException.
 */
package com.dalrerio.ydxs.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.ydxs.R;

public class UserChoosePagerListActivity$MyViewHolder_ViewBinding implements Unbinder {
    private UserChoosePagerListActivity.MyViewHolder target;

    @UiThread
    public UserChoosePagerListActivity$MyViewHolder_ViewBinding(UserChoosePagerListActivity.MyViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is absent or the view is not the requested
        // class, so the row layout must contain all four ids.
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserChoosePagerListActivity.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cb = null;
        target.tvName = null;
        target.tvPost = null;
        target.llItem = null;
    }
}
