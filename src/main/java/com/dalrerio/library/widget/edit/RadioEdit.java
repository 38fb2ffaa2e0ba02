/*
 * A single-choice list built from plain RadioButtons in a LinearLayout rather than a RadioGroup,
 * so mutual exclusion is done by hand. addItem inflates each button, keeps the option ID in its
 * tag and wires two listeners. The checked-change listener only flags user-made changes through
 * mChanged. The click listener then unchecks the other buttons or, when allowed, clears the
 * selection. mLocked is raised around every programmatic setChecked so those changes never set
 * mChanged, and selections from clicks and from setValue are reported through raiseOnCheckChanged.
 */
package com.dalrerio.library.widget.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalrerio.library.R;
import com.dalrerio.library.commons.DisplayUtil;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.IDNameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * RadioGroup集合控件
 *
 */
public class RadioEdit extends BaseEdit {
    private String mDisplayValue;
    private String mValue;
    private List<IDNameBean> mData;
    private boolean mCancable;
    /**
     * Set by a button's checked-change callback when a click really changed its state; the click
     * handler that runs afterwards reads it and clears it.
     */
    private boolean mChanged;
    /**
     * True while the code itself toggles buttons, so those changes are not mistaken for user
     * changes.
     */
    private boolean mLocked;
    /**
     * Read only in addItem, so setVertical must be called before items are added if they are to
     * get the full-width layout.
     */
    private boolean mVertical;
    private LinearLayout mLlCheckList;
    private OnCheckedChangedListener mListener;
    protected TextView mTvRemarks;

    public RadioEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getDisplayValue() {
        return mDisplayValue;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.widget_edit_radio;
    }

    @Override
    public String getValue() {
        return mValue;
    }

    @Override
    public BaseEdit setValue(String value) {
        // Example with options "1" and "2": setValue("2") checks the second button, unchecks the
        // first and notifies the listener with "2". A value that matches no tag unchecks every
        // button without notifying anyone.
        try {
            mLocked = true;
            if (!StringUtils.isNullOrWhiteSpace(value)) {
                for (int i = 0; i < mLlCheckList.getChildCount(); i++) {
                    RadioButton rbItem = (RadioButton) mLlCheckList.getChildAt(i);
                    if (StringUtils.isEqual(value, (String) rbItem.getTag())) {
                        rbItem.setChecked(true);
                        raiseOnCheckChanged(rbItem.getText().toString(),
                                (String) rbItem.getTag());
                    } else {
                        rbItem.setChecked(false);
                    }
                }
            } else {
                for (int i = 0; i < mLlCheckList.getChildCount(); i++) {
                    RadioButton rbItem =
                            (RadioButton) mLlCheckList.getChildAt(i);
                    rbItem.setChecked(false);
                }
            }
            // Assigned after the loop, so it holds the requested value even when no button
            // matched; on a match raiseOnCheckChanged has already stored the same value.
            mValue = value;

        } finally {
            mLocked = false;
        }
        return this;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the clickability of buttons that already exist is changed; buttons added later keep
        // their own default.
        for (int i = 0; i < mLlCheckList.getChildCount(); i++) {
            RadioButton rbItem = (RadioButton) mLlCheckList.getChildAt(i);
            rbItem.setClickable(enabled);
        }
    }

    @Override
    protected void init(View layout) {
        super.init(layout);
        mData = new ArrayList<>();
        mLlCheckList = (LinearLayout) layout.findViewById(R.id.ll_checklist);
        showBottomBorder();
    }

    /**
     * 选中改变时的监听
     */
    public RadioEdit setOnCheckedChangedListener(
            OnCheckedChangedListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * 允许反选
     */
    public RadioEdit setCancable(boolean cancable) {
        mCancable = cancable;
        return this;
    }

    /**
     * 是否存在子项
     */
    public boolean hasInited() {
        return mLlCheckList.getChildCount() > 0;
    }

    /**
     * 添加子项
     *
     * @param id   选项ID
     * @param name 选项名称
     */
    public RadioEdit addItem(String id, String name) {
        // The button is inflated without a parent and gets its layout params from addView below;
        // the option ID stored in its tag is what setValue and the click handler compare and
        // report.
        RadioButton button = (RadioButton) getLayoutInflater().inflate(R
                .layout.widget_edit_radio_item, null);
        IDNameBean data = new IDNameBean();
        data.setID(id);
        data.setName(name);
        mData.add(data);
        button.setText(name);
        button.setSingleLine(false);
        button.setTag(id);
        button.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // A RadioButton changes state before its click listener runs, so this flag tells
                // the click handler whether the click checked a button that was unchecked.
                if (!mLocked) {
                    mChanged = true;
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RadioButton rb = (RadioButton) v;
                // Example with A checked and B clicked: B is already checked and mChanged is true.
                // A is unchecked here under the lock, so its change does not set the flag, and the
                // listener receives B's text and tag.
                if (mChanged) {
                    try {
                        mLocked = true;
                        for (int i = 0; i < mLlCheckList.getChildCount(); i++) {
                            RadioButton item = (RadioButton) mLlCheckList
                                    .getChildAt(i);
                            if (item.isChecked() && item != v) {
                                item.setChecked(false);
                            }
                        }
                        raiseOnCheckChanged(rb.getText().toString(),
                                (String) rb.getTag());
                    } finally {
                        mLocked = false;
                        mChanged = false;
                    }
                } else if (mCancable && rb.isChecked()) {
                    try {
                        mLocked = true;
                        rb.setChecked(false);
                        raiseOnCheckChanged("", "");
                    } finally {
                        mLocked = false;
                    }
                }
            }
        });
        if (!mVertical) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Horizontal items wrap their content with no margins; vertical items span the width
            // with 30 raw pixels of right and bottom margin.
            params.setMargins(0, 0, 0, 0);
            mLlCheckList.addView(button, params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 30, 30);
            mLlCheckList.addView(button, params);
        }
        return this;
    }

    /**
     * 选项数组
     */
    public RadioEdit setItems(List<IDNameBean> data) {
        // A null list changes nothing, and the given items are appended after any existing ones
        // rather than replacing them.
        if (data != null) {
            for (IDNameBean item : data) {
                addItem(item.getID(), item.getName());
            }
        }
        return this;
    }

    public RadioEdit showRemarks() {
        // Created once and appended to the first child of mView after its existing content; it
        // stays hidden until setRemarks gives it non-blank text.
        if (mTvRemarks == null) {
            mTvRemarks = new TextView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,
                    DisplayUtil.dip2px(getContext(), 5), 0, 0);
            mTvRemarks.setLayoutParams(params);
            mTvRemarks.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            mTvRemarks.setVisibility(View.GONE);
            ViewGroup rootView = (ViewGroup) mView.getChildAt(0);
            rootView.addView(mTvRemarks);
        }
        return this;
    }

    public RadioEdit setRemarks(String remark) {
        // showRemarks must run first, since mTvRemarks is created only there; null or blank text
        // hides the view.
        mTvRemarks.setText(remark);
        mTvRemarks.setVisibility(StringUtils.isNullOrWhiteSpace(remark)
                ? View.GONE
                : View.VISIBLE);
        return this;
    }

    public RadioEdit setVertical() {
        mVertical = true;
        // Only the list's orientation changes here; buttons already added keep the params they
        // were added with.
        mLlCheckList.setOrientation(LinearLayout.VERTICAL);
        return this;
    }

    /**
     * 当选项状态改变时
     *
     * @param displayValue 选中的内容
     * @param value        选中的值
     */
    private void raiseOnCheckChanged(String displayValue, String value) {
        // Stores what getDisplayValue and getValue return, so a cancelling click leaves both as
        // empty strings.
        mDisplayValue = displayValue;
        mValue = value;
        if (mListener != null) {
            mListener.onChanged(value);
        }
    }

    /**
     * 选择监听
     */
    public interface OnCheckedChangedListener {
        void onChanged(String selectValue);
    }
}
