/*
 * Single checkbox field whose value is the string "true" or "false" and whose display text is "是"
 * or "否". The checkbox is looked up in init from the widget_edit_check layout. Only user clicks
 * reach the OnCheckedChangedListener; setValue and setChecked change the state without notifying
 * it.
 */
package com.dalrerio.library.widget.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import com.dalrerio.library.R;

/**
 * 单选控件
 */
public class CheckEdit extends BaseEdit {
    private OnCheckedChangedListener mListener;
    CheckBox mCbEdit;

    public CheckEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs after the BaseWidget constructor and its init call, so every instance shows
        // the bottom border.
        showBottomBorder();
    }

    @Override
    protected void init(View parentView) {
        super.init(parentView);
        mCbEdit = (CheckBox) parentView.findViewById(R.id.cb_edit);
        mCbEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // A checkbox toggles itself before its click listener runs, so isChecked
                    // already reports the new state.
                    mListener.onChanged(isChecked());
                }
            }
        });
    }

    @Override
    protected int getViewLayout() {
        return R.layout.widget_edit_check;
    }

    public String getDisplayValue() {
        String value = String.valueOf(mCbEdit.isChecked());
        if ("true".equals(value)) value = "是";
        if ("false".equals(value)) value = "否";
        return value;
    }

    @Override
    public String getValue() {
        return String.valueOf(mCbEdit.isChecked());
    }

    @Override
    public CheckEdit setValue(String value) {
        // Boolean.parseBoolean yields true only for "true" in any letter case; null, "" or "1"
        // leave the box unchecked.
        setChecked(Boolean.parseBoolean(value));
        return this;
    }

    public CheckEdit setChecked(boolean checked) {
        mCbEdit.setChecked(checked);
        return this;
    }

    public boolean isChecked() {
        return mCbEdit.isChecked();
    }

    public interface OnCheckedChangedListener {
        void onChanged(boolean checked);
    }

    public void setOnCheckedChangedListener(OnCheckedChangedListener onCheckedChangedListener) {
        this.mListener = onCheckedChangedListener;
    }
}
