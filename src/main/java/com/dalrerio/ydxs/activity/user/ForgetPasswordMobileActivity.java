/*
 * Shows the shared empty layout with the title 忘记密码; it reads no extras and returns no result.
 */
package com.dalrerio.ydxs.activity.user;

import android.view.View;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.ydxs.R;

/**
 * Opened by LoginActivity (忘记密码); the smallest screen that opens.
 */
public class ForgetPasswordMobileActivity extends BaseActivity {

    @Override
    protected int getViewLayout() {
        return R.layout.activity_empty;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("忘记密码");
    }
}
