package com.dalrerio.ydxs.activity.training.exam;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.ydxs.R;

/**
 * Opened by UserThreeLevelDetailActivity with "id"; the smallest screen that opens.
 */
public class ExamPaperResultActivity extends BaseActivity {

    @Override
    protected int getViewLayout() {
        return R.layout.activity_empty;
    }
}
