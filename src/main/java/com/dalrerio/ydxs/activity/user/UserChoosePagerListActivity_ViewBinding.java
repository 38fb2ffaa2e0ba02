/*
 * Connects the chooser screen to its tools bar, select-all, clear-all, selected-count label and
 * submit button by looking each one up by id. The one-argument constructor searches the activity
 * window's decor view, so the layout must already be set when binding happens. unbind drops the
 * five references and the target, and calling it a second time throws IllegalStateException.
 */
package com.dalrerio.ydxs.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.ydxs.R;

public class UserChoosePagerListActivity_ViewBinding implements Unbinder {
    private UserChoosePagerListActivity target;

    @UiThread
    public UserChoosePagerListActivity_ViewBinding(UserChoosePagerListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserChoosePagerListActivity_ViewBinding(UserChoosePagerListActivity target, View source) {
        this.target = target;

        // llTools is required even though single-select hides it, so the layout must include it in
        // both modes; a missing id or a wrong view type fails here.
        target.llTools = Utils.findRequiredViewAsType(source, R.id.ll_tools, "field 'llTools'", LinearLayout.class);
        target.mBtnChooseAll = Utils.findRequiredViewAsType(source, R.id.btn_choose_all, "field 'mBtnChooseAll'", Button.class);
        target.mBtnUnChooseAll = Utils.findRequiredViewAsType(source, R.id.btn_unchoose_all, "field 'mBtnUnChooseAll'", Button.class);
        target.mTvChoosedText = Utils.findRequiredViewAsType(source, R.id.tv_choosed_text, "field 'mTvChoosedText'", TextView.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserChoosePagerListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTools = null;
        target.mBtnChooseAll = null;
        target.mBtnUnChooseAll = null;
        target.mTvChoosedText = null;
        target.mBtnSubmit = null;
    }
}
