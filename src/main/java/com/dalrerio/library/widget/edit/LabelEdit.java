/*
 * Shows a read-only text value with an optional up or down arrow, and keeps the stored value
 * separate from the displayed text. setValue stores the raw value and, when render data is set,
 * displays the names of the ids it contains. The two-argument setValue, setSpanValue and
 * setLinkValue set the value and the text directly. A click listener on the whole field also shows
 * the arrow, while setOnEditClickListener reacts to the text alone.
 */
package com.dalrerio.library.widget.edit;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerio.library.R;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.IDNameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签formView，支持标签的显示与编辑
 */
public class LabelEdit extends BaseEdit {

    /**
     * <code>Value</code>值
     */
    private String mValue;

    /**
     * 用于将Value转换为显示名称的键值对
     */
    private List<IDNameBean> mRenderData;

    /**
     * 编辑的标签
     */
    TextView mTvEdit;

    /**
     * 箭头形状{@link R.id#iv_arrow}
     */
    ImageView mIvImage;

    /**
     * 是否箭头是朝上的
     */
    private boolean mIsUp;

    /**
     * 行数
     */
    private int mLines;

    /**
     * <p/>
     * 构造函数
     *
     * @param context
     *         上下文
     * @param attrs
     *         <code>Attribute</code>
     */
    public LabelEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * <p/>
     * 构造函数
     *
     * @param context
     *         上下文
     */
    public LabelEdit(Context context) {
        super(context);
    }

    /**
     * <p/>
     * 初始化时获取编辑的标签和箭头
     *
     * @param view
     *         父视图
     */
    @Override
    protected void init(View view) {
        super.init(view);

        mTvEdit = (TextView) view.findViewById(R.id.tv_edit);
        mIvImage = (ImageView) view.findViewById(R.id.iv_arrow);
        // Starts left-aligned with the arrow hidden; showArrow, showUp or showDown make the arrow
        // visible later.
        mTvEdit.setGravity(Gravity.LEFT);
        showBottomBorder();
        hideArrow();
    }

    @Override
    public BaseEdit setTopTitle(String title) {
        // A top title resets alignment to left, undoing an earlier setGravityRight or
        // setOnEditClickListener.
        mTvEdit.setGravity(Gravity.LEFT);
        return super.setTopTitle(title);
    }

    /**
     * 设置为右对齐
     */
    public LabelEdit setGravityRight() {
        mTvEdit.setGravity(Gravity.RIGHT);
        return this;
    }

    /**
     * 设置是否可用
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // The arrow and text also take the enabled state, so they follow the field.
        mIvImage.setEnabled(enabled);
        mTvEdit.setEnabled(enabled);
    }

    /**
     * <p/>
     * 设置行数
     *
     * @param lines
     *         行数
     */
    public void setLines(int lines) {
        mLines = lines;
        mTvEdit.setLines(lines);
    }

    public void setMultiLine() {
        mTvEdit.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mTvEdit.setSingleLine(false);
    }

    /**
     * <p/>
     * 获取布局内容
     *
     * @return 标签formView布局
     */
    @Override
    protected int getViewLayout() {
        return R.layout.widget_edit_label;
    }

    /**
     * <p/>
     * 获取<code>Value</code>值
     *
     * @return mValue
     */
    @Override
    public String getValue() {
        return mValue;
    }

    /**
     * <p/>
     * 获取<code>DisplayValue</code>值
     *
     * @return 编辑中的内容
     */
    @Override
    public String getDisplayValue() {
        // Returns the shown text trimmed; with render data this is the joined names, not the ids
        // held by getValue.
        return mTvEdit.getText()
                .toString()
                .trim();
    }

    public void setEditColor(int color) {
        mTvEdit.setTextColor(color);
    }

    /**
     * <p/>
     * 设置编辑框和<code>Value</code>值
     * <p/>
     * 如果RenderData不为空，则会根据ID匹配显示的名称
     *
     * @param value
     *         <code>Value</code>值
     *
     * @return 返回this，支持链式调用
     */
    @Override
    public LabelEdit setValue(String value) {

        // Null and the literal text "null" both become an empty value and empty text.
        if (StringUtils.isEqual(value, "null") || value == null) {
            value = "";
        }

        mValue = value;
        if (mRenderData != null) {
            // Names are collected in render data order, not value order: if toArray gives
            // {"2","1"} and the render data lists (1,A) then (2,B), the text is "A,B". Ids with no
            // entry are left out of the text but stay in mValue.
            String[] array = StringUtils.toArray(value);
            List<String> displayArray = new ArrayList<>();
            for (IDNameBean item : mRenderData) {
                if (StringUtils.isContain(array, item.getID())) {
                    displayArray.add(item.getName());
                }
            }
            mTvEdit.setText(StringUtils.join(",", displayArray));
        } else {
            mTvEdit.setText(value);
        }

        return this;
    }

    public LabelEdit setSpanValue(SpannableString value) {
        // The stored value is the span's plain text, without its styling.
        mValue = value.toString();
        mTvEdit.setText(value);
        return this;
    }

    public LabelEdit setLinkValue(String value, OnClickListener l) {
        // Blank input only clears the text. A click listener is attached only for a non-blank
        // link, which is shown in blue over the whole string.
        if (StringUtils.isNullOrWhiteSpace(value)) {
            mTvEdit.setText("");
        } else {
            SpannableString spannableString = new SpannableString(value);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvEdit.setText(spannableString);
            mTvEdit.setOnClickListener(l);
        }

        mValue = value;
        return this;
    }

    /**
     * 由于Value特殊性，独立赋值
     *
     * @param displayValue
     *         DisplayValue
     * @param value
     *         Value
     */
    public LabelEdit setValue(String displayValue, String value) {
        // Neither part is normalized or mapped through render data, so the caller must pass
        // matching text and value.
        mValue = value;
        mTvEdit.setText(displayValue);
        return this;
    }

    /**
     * <p/>
     * 隐藏右侧的箭头
     *
     * @return 返回this，支持链式调用
     */
    public LabelEdit hideArrow() {
        mIvImage.setVisibility(View.GONE);
        return this;
    }

    /**
     * <p/>
     * 显示右侧的箭头
     *
     * @return 返回this，支持链式调用
     */
    public LabelEdit showArrow() {
        // Showing the arrow also turns off text selection on the label.
        setSelectable(false);
        mIvImage.setVisibility(View.VISIBLE);
        return this;
    }

    public void setSelectable(boolean selectable) {
        mTvEdit.setTextIsSelectable(selectable);
    }

    /**
     * <p/>
     * 显示向上的箭头
     *
     * @return 返回this 支持链式调用
     */
    public LabelEdit showUp() {
        mIsUp = true;
        // Direction is kept in mIsUp so toggleUpDown can flip it; both directions make the arrow
        // visible.
        mIvImage.setImageResource(R.drawable.icon_arrow_up);
        mIvImage.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * <p/>
     * 显示向下的箭头
     *
     * @return 返回this，支持链式调用
     */
    public LabelEdit showDown() {
        mIsUp = false;
        mIvImage.setImageResource(R.drawable.icon_arrow_down);
        mIvImage.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * <p/>
     * 设置<code>RenderData</code>值
     *
     * @param data
     *         标签支持的键值对
     *
     * @return 返回this
     */
    public LabelEdit setRenderData(List<IDNameBean> data) {
        this.mRenderData = data;
        return this;
    }

    /**
     * <p/>
     * 反向切换向上和向下的箭头
     *
     * @return 返回this，支持链式调用
     */
    public LabelEdit toggleUpDown() {
        if (mIsUp) {
            showDown();
        } else {
            showUp();
        }
        return this;
    }

    /**
     * <p/>
     * 判断箭头是否为朝上方向
     *
     * @return 是：向上，否：向下
     */
    public boolean isUp() {
        return mIsUp;
    }

    /**
     * <p/>
     * 为编辑框添加Tag
     *
     * @param tag
     *         编辑框的Tag
     *
     * @return 返回this，支持链式调用
     */
    public LabelEdit setEditTag(String tag) {
        mTvEdit.setTag(tag);
        return this;
    }

    /**
     * <p/>
     * 为编辑框添加OnClickListener，并将编辑框设置为右对齐。
     * 与{@link #setOnClickListener(OnClickListener)}不同，本函数只作用于Label编辑部分。
     *
     * @param l
     *         点击事件监听器
     */
    public void setOnEditClickListener(final OnEditClickListener l) {
        // Right-aligns the text as a side effect; the listener receives the text view, not this
        // field.
        mTvEdit.setGravity(Gravity.RIGHT);
        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onClick(v);
            }
        });
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        // Any click listener set on the whole field also shows the arrow, even a null one.
        showArrow();
    }

    public LabelEdit setHint(String hint) {
        mTvEdit.setHint(hint);
        return this;
    }

    public LabelEdit setBgColor(int color) {
        // Colors the inner inflated view and this container alike.
        mView.setBackgroundColor(color);
        setBackgroundColor(color);
        return this;
    }

    /**
     * <p/>
     * {@link #mTvEdit}的单击事件监听接口
     */
    public interface OnEditClickListener {

        /**
         * 点击
         *
         * @param v
         *         {@link #mTvEdit}
         */
        void onClick(View v);
    }
}
