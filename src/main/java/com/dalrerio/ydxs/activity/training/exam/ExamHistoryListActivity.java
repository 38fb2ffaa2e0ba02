package com.dalrerio.ydxs.activity.training.exam;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.ydxs.R;

/**
 * Opened by the project and plan detail screens with "projectId"; the smallest screen that opens.
 */
public class ExamHistoryListActivity extends BaseActivity {

    @Override
    protected int getViewLayout() {
        return R.layout.activity_empty;
    }
}
