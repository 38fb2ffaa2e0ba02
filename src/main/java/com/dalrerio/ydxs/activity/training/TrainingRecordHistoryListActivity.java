package com.dalrerio.ydxs.activity.training;

import android.view.View;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.ydxs.R;

/**
 * Opened by UserStaffActivity (学习历史) with "type" and "userName"; the smallest screen that opens.
 */
public class TrainingRecordHistoryListActivity extends BaseActivity {

    @Override
    protected int getViewLayout() {
        return R.layout.activity_empty;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("学习历史");
    }
}
