package com.dalrerio.ydxs.activity.common;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.ydxs.R;

/**
 * Opened by HomeMainsFragment with "LinkUrl" or "id"; the smallest screen that opens.
 */
public class CommonInfoDetailActivity extends BaseActivity {

    @Override
    protected int getViewLayout() {
        return R.layout.activity_empty;
    }
}
