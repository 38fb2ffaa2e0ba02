package com.dalrerio.ydxs.activity.training;

import android.view.View;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.ydxs.R;

/**
 * Opened by HomeMainsFragment with "type" (考试中心); the smallest screen that opens.
 */
public class TrainingMyExamineListActivity extends BaseActivity {

    @Override
    protected int getViewLayout() {
        return R.layout.activity_empty;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(getIntent().getStringExtra("type"));
    }
}
