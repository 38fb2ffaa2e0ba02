package com.dalrerio.ydxs.activity.common;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.ydxs.R;

/**
 * Opened by LabelFileEdit with "type"; the smallest screen that opens.
 */
public class CommonAttachListActivity extends BaseActivity {

    @Override
    protected int getViewLayout() {
        return R.layout.activity_empty;
    }
}
