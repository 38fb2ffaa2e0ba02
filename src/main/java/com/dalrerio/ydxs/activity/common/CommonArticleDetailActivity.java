package com.dalrerio.ydxs.activity.common;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.ydxs.R;

/**
 * Opened by LoginActivity and HomeMainsFragment with "code"; the smallest screen that opens.
 */
public class CommonArticleDetailActivity extends BaseActivity {

    @Override
    protected int getViewLayout() {
        return R.layout.activity_empty;
    }
}
