/*
 * Edits one value given by the "name", "key" and "value" extras. Tapping "完成" posts an
 * EditItemEvent on the default EventBus with the key and the current text, then closes, so
 * receivers tell fields apart by key. The delete icon empties the field.
 */
package com.dalrerio.ydxs.activity.publics;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.event.EditItemEvent;

import org.greenrobot.eventbus.EventBus;

public class NumberItemEditActivity extends BaseActivity {

    @BindView(R.id.et_item_value)
    EditText etItemValue;
    @BindView(R.id.iv_content_delete)
    ImageView ivContentDelete;

    private String key;

    @Override
    protected int getViewLayout() {
        return R.layout.common_edit_number_item;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Filling the title bar and field from the intent happens here rather than in initView.
        initData();
    }

    private void initData() {
        String title = getIntent().getStringExtra("name");
        key = getIntent().getStringExtra("key");
        String value = getIntent().getStringExtra("value");
        setTitle("设置" + title);
        etItemValue.setText(value);
        getTitleBar().setRightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time, so a cleared field posts an empty string. A missing "key"
                // extra posts a null key.
                String value = etItemValue.getText().toString();
                EditItemEvent event = new EditItemEvent();
                event.setKey(key);
                event.setValue(value);
                EventBus.getDefault().post(event);
                finish();
            }
        });
    }

    @OnClick(R.id.iv_content_delete)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_content_delete) {
            etItemValue.setText("");
        }
    }
}
