/*
 * Binds the four views of a message list row to the holder's fields and nulls them on unbind. The
 * constructor throws if the row layout lacks any of the ids, and a second unbind throws because
 * the stored target is already cleared.
 */
package com.dalrerio.ydxs.fragment.mian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.ydxs.R;

public class CommonMessageFragment$MyViewHolder_ViewBinding implements Unbinder {
    private CommonMessageFragment.MyViewHolder target;

    @UiThread
    public CommonMessageFragment$MyViewHolder_ViewBinding(CommonMessageFragment.MyViewHolder target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target to a local before nulling the field lets the holder's views be
        // cleared after the binding is already marked as released.
        CommonMessageFragment.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvRead = null;
    }
}
