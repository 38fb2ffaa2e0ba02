/*
 * Shows the 我的公司项目 screen by adding a TrainingCompanyProjectFragment with type "MyCollect". It
 * also adds a search popup whose click handler only sets the popup's hint text.
 */
package com.dalrerio.ydxs.activity.training;

import android.os.Bundle;
import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.ydxs.fragment.training.TrainingCompanyProjectFragment;

/**
 * 我的公司项目
 */

public class TrainingCompanyProjectListActivity extends BaseFragmentActivity {


    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("我的公司项目");
        showSearchPopupWindow(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopWindowSearchHint("请输入关键字");
            }
        });
        // The fragment is added only after the frame margin is adjusted.
        frameMarginMinus();
        final Bundle bundle = new Bundle();
        bundle.putString("type", "MyCollect");
        addFragment(TrainingCompanyProjectFragment.class, bundle);
    }
}
