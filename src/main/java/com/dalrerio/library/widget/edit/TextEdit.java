/*
 * A labelled text field built on BaseEdit's layout. init finds the EditText and the LinearLayout
 * around it and gives the editor a background and 8dp padding, and most public setters configure
 * that editor and return this for chaining. The value is the trimmed editor text, while the
 * separate mValue holds an optional code set by setValue(text, value) or setmValue. A single
 * TextWatcher drives the OnValueChangedListener, and mIsLock keeps setValue(String) from
 * triggering it. Remarks and a select button are extra views, created on demand and appended to
 * the editor's row.
 */
package com.dalrerio.library.widget.edit;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.library.R;
import com.dalrerio.library.commons.DisplayUtil;
import com.dalrerio.library.commons.StringUtils;

/**
 * 普通文本输入框
 *
 */
public class TextEdit extends BaseEdit {
    protected EditText mEtText;
    protected TextView mTvRemarks;
    private String mValue;
    private int mLines;
    private LinearLayout mLlEt;
    private OnValueChangedListener mListener;
    private TextWatcher mTwWatcher;
    /**
     * True only inside setValue(String), so text set there never reaches the
     * OnValueChangedListener.
     */
    private boolean mIsLock;

    public TextEdit(Context context) {
        super(context);
    }

    public TextEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(View layout) {
        super.init(layout);
        mEtText = (EditText) layout.findViewById(R.id.et_text);
        mEtText.setBackground(new ColorDrawable(getResources().getColor(
                R.color.widget_memo_bg)));
        int padding = DisplayUtil.dip2px(getContext(), 8f);
        mEtText.setPadding(padding, padding,
                padding, padding);
        showBottomBorder();
        mEtText.setGravity(Gravity.LEFT);
        mLlEt = (LinearLayout) layout.findViewById(R.id.ll_et);
    }

    @Override
    public View getView() {
        // Returns the first child of mView rather than mView itself.
        return mView.getChildAt(0);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.widget_edit_text;
    }

    @Override
    public String getDisplayValue() {
        // The text is trimmed, so "  abc " reads as "abc" and whitespace-only text gives an empty
        // string.
        return mEtText.getText().toString().trim();
    }

    @Override
    public String getValue() {
        return mEtText.getText().toString().trim();
    }

    public TextEdit setInputType(int inputType){
        mEtText.setInputType(inputType);
        return this;
    }

    @Override
    public BaseEdit setTitleWidth(int titleWidth) {
        super.setTitleWidth(titleWidth);
        // The 6dp top margin is added only when the title sits beside the editor rather than above
        // it; mTvTitle and isTopTitle come from BaseEdit.
        if (mTvTitle != null && !isTopTitle) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    mTvTitle.getLayoutParams();
            params.topMargin = DisplayUtil.dip2px(getContext(), 6);
            mTvTitle.setLayoutParams(params);
        }
        return this;
    }

    @Override
    public TextEdit setValue(String value) {
        try {
            mIsLock = true;
            mEtText.setText(value);
            Editable editable = mEtText.getText();
            // The cursor is moved to the end of the new text so that typing continues after it.
            Selection.setSelection(editable, editable.length());
        } finally {
            mIsLock = false;
        }

        return this;
    }

    @Override
    public void setEnabled(boolean enabled) {
        mEtText.setEnabled(enabled);
    }

    /**
     * 设置显示文本和值
     *
     * @param text  显示文本
     * @param value 值
     */
    public TextEdit setValue(String text, String value) {
        // Unlike setValue(String), this takes no lock, so the text change does reach the
        // OnValueChangedListener; mValue stays separate from what getValue returns.
        mValue = value;
        mEtText.setText(text);
        return this;
    }

    /**
     * 添加监听
     */
    public TextEdit addTextChangedListener(TextWatcher watcher) {
        mEtText.addTextChangedListener(watcher);
        return this;
    }

    /**
     * 设置提示
     */
    public TextEdit setHint(String hint) {
        mEtText.setHint(hint);
        return this;
    }

    /**
     * 设置是否可编辑
     */
    public TextEdit setEditEnable(boolean enable) {
        mEtText.setEnabled(enable);
        return this;
    }

    /**
     * 密码框文本
     */
    public TextEdit setPassword() {
        // The text class combined with the password variation masks the typed characters.
        mEtText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                InputType.TYPE_CLASS_TEXT);
        return this;
    }

    /**
     * 手机号码框类型
     */
    public TextEdit setMobile() {
        mEtText.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                // Typed input is limited to the ten digits, and the listener reports a number
                // input type; the length is not limited.
                return new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'
                };
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }
        });
        return this;
    }

    /**
     * 金额输入框
     */
    public TextEdit setMoney() {
        mEtText.setInputType(InputType.TYPE_CLASS_NUMBER);
        return this;
    }

    /**
     * 金额输入框，带小数点
     */
    public TextEdit setMoney2() {
        mEtText.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.'};
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }
        });
        return this;
    }

    /**
     * 编辑框的文本字体大小
     *
     * @param size 字体大小，单位sp
     */
    public TextEdit setTvSize(float size) {
        // The single-argument setTextSize treats size as sp.
        mEtText.setTextSize(size);
        return this;
    }

    /**
     * 编辑框的文本字体颜色
     */
    public TextEdit setTvColor(int color) {
        mEtText.setTextColor(color);
        return this;
    }

    /**
     * 设置输入框为验证码模式
     */
    public TextEdit setVerifyCode() {
        mEtText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any earlier filters, so the six-character limit becomes the only
        // filter.
        mEtText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        return this;
    }

    public EditText getEditor() {
        return mEtText;
    }

    public TextEdit showRemarks() {
        if (mTvRemarks == null) {
            mTvRemarks = new TextView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mTvRemarks.setLayoutParams(params);
            mTvRemarks.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            mTvRemarks.setVisibility(View.GONE);
            mLlEt.addView(mTvRemarks);
        }
        return this;
    }

    /**
     * 显示操作按钮
     *
     * @param title         按钮文本
     * @param drawable      左侧图标
     * @param clickListener 点击监听
     */
    public TextEdit showSelect(String title, Drawable drawable, View.OnClickListener clickListener) {
        // The button is built only on the first call; later calls keep the first title, icon and
        // click listener.
        if (mSelectTitle == null) {
            mSelectTitle = new TextView(getContext());
            mSelectTitle.setText(title);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            mSelectTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mSelectTitle.setCompoundDrawablePadding(
                    DisplayUtil.dip2px(getContext(), 5)
            );

            mSelectTitle.setLayoutParams(params);
            mSelectTitle.setTextColor(getResources().getColor(
                    R.color.widget_radio_blue));
            mSelectTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            mSelectTitle.setGravity(Gravity.RIGHT);
            mSelectTitle.setOnClickListener(clickListener);
            mLlEt.addView(mSelectTitle);
        }
        return this;
    }

    /**
     * 设置说明文本
     */
    public TextEdit setRemarks(String remark) {
        // Needs showRemarks first, since mTvRemarks is created only there; null or blank text
        // hides the view.
        mTvRemarks.setText(remark);
        mTvRemarks.setVisibility(StringUtils.isNullOrWhiteSpace(remark)
                ? View.GONE
                : View.VISIBLE);
        return this;
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        mListener = listener;
        // Only one watcher is ever added, so later calls just replace the listener it forwards to.
        if (mTwWatcher == null) {
            mTwWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence,
                                          int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence charSequence,
                                              int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Runs after each edit and passes the untrimmed text; it is skipped while
                    // setValue(String) holds the lock.
                    if (!mIsLock) {
                        if (mListener != null) {
                            mListener.onChanged(editable.toString());
                        }
                    }
                }
            };
            mEtText.addTextChangedListener(mTwWatcher);
        }
    }

    public String getmValue() {
        // This is not the editor text but whatever setValue(text, value) or setmValue last stored,
        // or null if neither has run.
        return mValue;
    }

    public void setmValue(String value) {
        this.mValue = value;
    }
}
