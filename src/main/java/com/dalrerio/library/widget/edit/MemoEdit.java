/*
 * A multi-line variant of TextEdit. It keeps the parent's layout and editor, and after the
 * parent's init it reconfigures that editor for top-aligned, wrapping text of at least three
 * lines. Callers can also give the editor a fixed height.
 */
package com.dalrerio.library.widget.edit;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrerio.library.R;
import com.dalrerio.library.commons.DisplayUtil;

/**
 * 多行文本框
 *  默认三行文本
 */
public class MemoEdit extends TextEdit {
    public MemoEdit(Context context) {
        super(context);
    }

    public MemoEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(View layout) {
        super.init(layout);
        getEditor().setBackground(new ColorDrawable(getResources().getColor(
                R.color.widget_memo_bg)));
        int padding = DisplayUtil.dip2px(getContext(), 8f);
        getEditor().setPadding(padding, padding,
                padding, padding);
        // Top gravity keeps the first line at the top whenever the box is taller than its text, as
        // happens once minLines or setHeight enlarge it.
        getEditor().setGravity(Gravity.TOP);
        getEditor().setSingleLine(false);
        getEditor().setMinLines(3);
    }

    /**
     * 修改编辑框高度
     * @param height 高度，单位dp
     */
    public MemoEdit setHeight(int height) {
        // The dp value is converted to pixels through DisplayUtil.dip2px. The editor's layout
        // params are then replaced outright, so its width becomes MATCH_PARENT whatever params it
        // had before.
        height = DisplayUtil.dip2px(getContext(), height);
        LinearLayout.LayoutParams layoutParams = new LinearLayout
                .LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, height);
        getEditor().setLayoutParams(layoutParams);
        return this;
    }
}
