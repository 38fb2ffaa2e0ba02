package com.dalrerio.ydxs.activity.training;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.ydxs.R;

/**
 * Opened by HomeMainsFragment; the smallest screen that opens.
 */
public class TrainingMyHistoryListActivity extends BaseActivity {

    @Override
    protected int getViewLayout() {
        return R.layout.activity_empty;
    }
}
