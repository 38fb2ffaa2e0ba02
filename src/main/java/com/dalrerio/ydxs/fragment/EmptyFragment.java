/*
 * A fragment that adds nothing of its own; its initView only defers to BaseFragment.
 */
package com.dalrerio.ydxs.fragment;

import android.view.View;

import com.dalrerio.library.fragment.base.BaseFragment;

public class EmptyFragment extends BaseFragment{

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
    }
}
