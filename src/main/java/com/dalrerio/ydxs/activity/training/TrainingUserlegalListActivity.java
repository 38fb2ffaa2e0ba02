package com.dalrerio.ydxs.activity.training;

import android.view.View;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.ydxs.R;

/**
 * Opened by UserStaffActivity (其他培训记录) with "userName"; the smallest screen that opens.
 */
public class TrainingUserlegalListActivity extends BaseActivity {

    @Override
    protected int getViewLayout() {
        return R.layout.activity_empty;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("其他培训记录");
    }
}
