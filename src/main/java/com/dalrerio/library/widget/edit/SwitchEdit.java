/*
 * A labelled on/off switch whose value is the string form of its checked state. It also hosts an
 * indented container of sub-views that is shown only while the switch is on. createCoreView builds
 * that container, and the two-argument addView override routes child views into it while
 * addToChild is true. onCheckedChanged toggles the container's visibility before passing the event
 * on to the caller's listener.
 */
package com.dalrerio.library.widget.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.dalrerio.library.R;
import com.dalrerio.library.commons.DisplayUtil;
import com.kyleduo.switchbutton.SwitchButton;

public class SwitchEdit extends BaseEdit implements CompoundButton
        .OnCheckedChangeListener {
    SwitchButton mSbEdit;
    private LinearLayout container;
    private boolean addToChild;
    private CompoundButton.OnCheckedChangeListener onCheckedChangedListener;

    public SwitchEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.showBottomBorder();
    }

    @Override
    protected void init(View layout) {
        // Set before super.init, so that from then on views added with layout params, such as
        // children declared inside this widget in XML, go into container.
        this.addToChild = true;
        super.init(layout);
        mSbEdit = (SwitchButton) layout.findViewById(R.id.sb_edit);
        mSbEdit.setOnCheckedChangeListener(this);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.widget_edit_switch;
    }

    @Override
    public String getDisplayValue() {
        // getDisplayValue and getValue both return exactly "true" or "false".
        return String.valueOf(mSbEdit.isChecked());
    }

    @Override
    public String getValue() {
        return String.valueOf(mSbEdit.isChecked());
    }

    /**
     * 直接设置bool值
     */
    @Override
    public SwitchEdit setValue(String value) {
        // Boolean.parseBoolean accepts "true" in any letter case; anything else, including null or
        // "1", turns the switch off.
        setChecked(Boolean.parseBoolean(value));
        return this;
    }

    /**
     * 直接设置bool值
     *
     * @param value true表示打开;false表示关闭..
     */
    public SwitchEdit setChecked(boolean value) {
        mSbEdit.setChecked(value);
        return this;
    }

    /**
     * 当前是否打开
     */
    public boolean isChecked() {
        return mSbEdit.isChecked();
    }

    /**
     * 设置监听器
     */
    public SwitchEdit setOnCheckedChangeListener(CompoundButton
                                                         .OnCheckedChangeListener
                                                         listener) {
        onCheckedChangedListener = listener;
        return this;
    }

    @Override
    protected void createCoreView(Context context) {
        super.createCoreView(context);
        // The container starts GONE and indented 10dp on the left. It is added to this widget with
        // the one-argument addView, which goes through the index-based override below and bypasses
        // the routing.
        this.container = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                .WRAP_CONTENT);
        int padding = DisplayUtil.dip2px(context, 10);
        container.setPadding(padding, 0, 0, 0);
        container.setLayoutParams(layoutParams);
        container.setVisibility(View.GONE);
        this.addView(this.container);
    }

    /**
     * 添加常规View
     *
     * @param child child
     * @param index index
     */
    @Override
    public void addView(View child, int index) {
        // While the flag is false, the two-argument overload below passes views to the default
        // ViewGroup handling instead of the container; the flag is restored afterwards.
        addToChild = false;
        super.addView(child, index);
        this.addToChild = true;
    }

    /**
     * 添加浮动子View.用于显示开关的子属性
     *
     * @param child  child
     * @param params params
     */
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (addToChild) {
            this.container.addView(child, params);
        } else {
            super.addView(child, params);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean
            isChecked) {
        // The sub-view container follows the checked state; the caller's listener is then called
        // with the same arguments, if one is set.
        this.container.setVisibility(isChecked ? View.VISIBLE : View.GONE);

        if(onCheckedChangedListener != null) {
            onCheckedChangedListener.onCheckedChanged(buttonView,isChecked);
        }
    }
}
