/*
 * A single-choice field whose options are radio buttons in a flow container, optionally followed
 * by a text box that is shown only when the last option is chosen. Each option carries an id tag
 * and a label: the chosen tag becomes the value and the label the display value. A user tap is
 * detected by a checked-change listener that sets mChanged; the click listener then unchecks the
 * other options and notifies the listener. Programmatic changes set mLocked first so they raise
 * nothing. Radios should be added before the text box, since showQTView finds the last radio by
 * count.
 */
package com.dalrerio.library.widget.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.dalrerio.library.R;
import com.dalrerio.library.commons.DisplayUtil;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.library.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class FlowRadioEdit extends BaseEdit {

    private String mValue;

    private String mDisplayValue;

    private List<IDNameBean> mData;

    private FlowLayout mLlCheckList;

    /**
     * When true, tapping the option that is already checked clears the selection.
     */
    private boolean mCancable;

    /**
     * Set while code changes checked states, so the checked-change listener does not treat those
     * changes as user taps.
     */
    private boolean mLocked;

    /**
     * Set when a user tap checked a radio; the click listener that follows reads it and resets it.
     */
    private boolean mChanged;

    private OnCheckedChangedListener mListener;

    private EditText mOtherEditText;

    /**
     * Number of radios added; child index mRadioCnt - 1 is the last radio only while all radios
     * come before any other child.
     */
    private int mRadioCnt;

    public FlowRadioEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getDisplayValue() {
        return mDisplayValue;
    }

    @Override
    public String getValue() {
        return mValue;
    }

    /**
     * Returns the text of the first EditText child, or an empty string if no text box was added.
     */
    public String getEditValue() {
        for (int i = 0; i < mLlCheckList.getChildCount(); i++) {
            View view = mLlCheckList.getChildAt(i);
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                return editText.getText().toString();
            }
        }
        return "";
    }

    @Override
    protected int getViewLayout() {
        return R.layout.widget_edit_radio_flow;
    }

    @Override
    public void setEnabled(boolean enabled) {

        // Only each child's clickable flag changes here; the superclass setEnabled is not called.
        for (int i = 0; i < mLlCheckList.getChildCount(); i++) {
            View view = mLlCheckList.getChildAt(i);
            view.setClickable(enabled);
        }
    }

    @Override
    public BaseEdit setValue(String value) {
        try {
            // Locks first so the check changes below do not set mChanged; the finally block always
            // unlocks.
            mLocked = true;
            if (!StringUtils.isNullOrWhiteSpace(value)) {
                for (int i = 0; i < mLlCheckList.getChildCount(); i++) {
                    if (mLlCheckList.getChildAt(i) instanceof RadioButton) {
                        RadioButton rb = (RadioButton) mLlCheckList.getChildAt(i);

                        // The radio whose tag equals the value is checked and supplies the display
                        // text and the text-box state; every other radio is unchecked.
                        if (StringUtils.isEqual(value, (String) rb.getTag())) {
                            rb.setChecked(true);
                            mDisplayValue = rb.getText().toString();
                            showQTView(rb.getTag().toString(), true);
                        } else {
                            rb.setChecked(false);
                        }
                    }
                }
            } else {
                for (int i = 0; i < mLlCheckList.getChildCount(); i++) {
                    if (mLlCheckList.getChildAt(i) instanceof RadioButton) {
                        RadioButton rb = (RadioButton) mLlCheckList.getChildAt(i);
                        rb.setChecked(false);
                    }
                }
                mDisplayValue = "";
                showQTView("", false);
            }

            // The value is stored even when no tag matched; in that case every radio ends
            // unchecked and mDisplayValue keeps its earlier text.
            mValue = value;
        } finally {
            mLocked = false;
        }

        return this;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        this.mData = new ArrayList<>();
        this.mLlCheckList = (FlowLayout) view.findViewById(R.id.ll_checklist);
        showBottomBorder();
    }

    public FlowRadioEdit setOnCheckedChangedListener(OnCheckedChangedListener l) {
        this.mListener = l;
        return this;
    }

    public FlowRadioEdit setCancable(boolean cancable) {
        this.mCancable = cancable;
        return this;
    }

    public boolean hasInited() {
        return mLlCheckList.getChildCount() > 0;
    }

    /**
     * Appends to any existing options rather than replacing them; a null list adds nothing.
     */
    public FlowRadioEdit setItems(List<IDNameBean> items) {

        if (items != null) {
            for (IDNameBean item : items) {
                addItem(item.getID(), item.getName());
            }
        }

        return this;
    }

    /**
     * 通用Item添加
     */
    public FlowRadioEdit addItem(String tag, String name) {

        // Inflated without a parent, so the layout params passed to addView below set its size and
        // spacing.
        RadioButton rb = (RadioButton) (getLayoutInflater().inflate(R.layout.widget_edit_radio_item, null));
        IDNameBean newItem = new IDNameBean();
        newItem.setID(tag);
        newItem.setName(name);
        mData.add(newItem);

        rb.setText(name);
        rb.setSingleLine(false);
        rb.setTag(tag);
        rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Tapping an unchecked radio checks it before the click listener runs, so this
                // flag tells onClick that the tap changed the selection.
                if (!mLocked) {
                    mChanged = true;
                }
            }
        });
        rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RadioButton rb = (RadioButton) view;
                // A RadioButton tapped while checked does not toggle itself off, so mChanged stays
                // false in that case and the cancel branch handles it.
                if (mChanged) {
                    try {
                        mLocked = true;
                        for (int i = 0; i < mLlCheckList.getChildCount(); i++) {
                            View childView = mLlCheckList.getChildAt(i);
                            if (childView instanceof RadioButton) {
                                RadioButton childRb = (RadioButton) childView;
                                // Keeps at most one option checked by clearing every other checked
                                // radio.
                                if (childRb.isChecked() && childRb != view) {
                                    childRb.setChecked(false);
                                }
                            }
                        }

                        raiseOnCheckChanged(rb.getText().toString(), (String) rb.getTag());
                    } finally {
                        mLocked = false;
                        mChanged = false;
                    }
                } else if (mCancable) {
                    if (rb.isChecked()) {
                        // 再次点击已选中项时取消选中
                        try {
                            mLocked = true;
                            rb.setChecked(false);
                            // Cancelling reports empty display text and an empty value.
                            raiseOnCheckChanged("", "");
                        } finally {
                            mLocked = false;
                        }
                    }
                }

                // Runs after either branch, so cancelling the last option also clears and hides
                // its text box.
                showQTView(rb.getTag().toString(), rb.isChecked());
            }
        });
        int margin = DisplayUtil.dip2px(getContext(), 8.0F);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, margin);
        mRadioCnt++;
        mLlCheckList.addView(rb, layoutParams);
        return this;
    }

    public FlowRadioEdit addEditItem(String tag, String value) {

        EditText editText = (EditText) LayoutInflater.from(getContext()).inflate(R.layout.widget_edit_input_item, null);
        // Only the most recently added text box is tracked for showQTView; it starts hidden.
        mOtherEditText = editText;
        editText.setText(value);
        editText.setTag(tag);
        editText.setVisibility(View.GONE);

        int margin = DisplayUtil.dip2px(getContext(), 8.0F);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, margin);
        mLlCheckList.addView(editText, layoutParams);
        return this;
    }

    /**
     * 最后一个单选项被选中时显示输入框，否则清空并隐藏
     */
    private void showQTView(String tag, boolean bChecked) {
        if (mLlCheckList.getChildCount() > 0) {
            // Example: three radios followed by one text box give mRadioCnt 3, so child 2, the
            // third radio, is the one whose tag reveals the box.
            View view = mLlCheckList.getChildAt(mRadioCnt - 1);
            boolean isOther = StringUtils.isEqual(view.getTag().toString(), tag);
            if (mOtherEditText != null) {
                if (isOther && bChecked) {
                    mOtherEditText.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the text while hiding means that switching away from the last
                    // option discards what was typed.
                    mOtherEditText.setText("");
                    mOtherEditText.setVisibility(View.GONE);
                }
            }
        }
    }

    private void raiseOnCheckChanged(String displayValue, String value) {
        // Both stored values change before the listener runs, so getValue and getDisplayValue
        // already return the new selection inside it.
        mDisplayValue = displayValue;
        mValue = value;
        if (mListener != null) {
            mListener.onChanged(value);
        }
    }

    public interface OnCheckedChangedListener {
        void onChanged(String newValue);
    }
}
