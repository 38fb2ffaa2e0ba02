/*
 * A labelled edit field built on LabelEdit that supplies its own layout with an extra button. init
 * picks the button out of that layout. setOnButtonClickListener makes the button visible and
 * forwards its clicks.
 */
package com.dalrerio.ydxs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.ydxs.R;

/**
 * Function:按钮
 */
public class LabelButtonEdit extends LabelEdit {
    Button mBtnButton;
    public LabelButtonEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(View view) {
        super.init(view);
        mBtnButton = ((Button) view.findViewById(R.id.btn_button));
    }

    public LabelButtonEdit setOnButtonClickListener(final OnClickListener listener) {
        mBtnButton.setVisibility(VISIBLE);
        mBtnButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives this whole field as the clicked view, not the button.
                listener.onClick(LabelButtonEdit.this);
            }
        });
        return this;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.widget_edit_button_label;
    }
}
