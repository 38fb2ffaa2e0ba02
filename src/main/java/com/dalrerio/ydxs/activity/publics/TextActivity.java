/*
 * Shows the "title" extra as the screen title and the "content" extra as the body text.
 */
package com.dalrerio.ydxs.activity.publics;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.ydxs.R;

public class TextActivity extends BaseActivity {

    @BindView(R.id.tv_text)
    TextView tvText;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_text;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        setTitle(title);
        tvText.setText(content);
    }
}
